/*
 * Opens SQL Server connections from JSON settings and runs one query or update per call. Each
 * consulta or executa builds a new connection through getConexao, picking host, port and
 * credentials by company and environment, and keeps connection, statement and result set in
 * instance fields. Callers take an instance from getInstance, call setDatabase first, read getRs
 * after consulta, then call fecharconexao. Failures are logged and rethrown as ErroException.
 */
package br.com.quabebex.persistencia;

import br.com.quabebex.enuns.AmbienteSistemaEnum;
import br.com.quabebex.sistema.ConfiguracaoBanco;
import br.com.quabebex.sistema.ErroException;
import br.com.quabebex.utilidades.Log;
import br.com.quabebex.utilidades.ProcessaJSon;
import br.com.quabebex.utilidades.UtilSistema;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Conexao {
	
	/**
	 * Empty until setDatabase; it follows ';databaseName=' in the JDBC URL.
	 */
	private String database = "";
	private Connection conn = null;
	private ResultSet rs = null;
	private Statement smt = null;
	/**
	 * Shared by every instance to parse the settings file.
	 */
	private static ProcessaJSon processaJson = new ProcessaJSon();
	private static final String JDBC_SQLSERVER = "jdbc:sqlserver://";
	private static final String JDBC_COMPLEMENTO = ";databaseName=";
	private static final String ARQSISTEMA = "sistema.json";

	private Conexao() {

	}

	private Connection getConexao() throws ErroException, IOException {
        String arquivoParametrosConexao;
		try {
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			String empresa = UtilSistema.getEmpresa();
			String ambiente = UtilSistema.getAmbiente();
			arquivoParametrosConexao = "benevix.json";

			if ("BENEVIX".equalsIgnoreCase(empresa) || "VITAL".equalsIgnoreCase(empresa)) {
				arquivoParametrosConexao = empresa.toLowerCase() + ".json";
			}

			ConfiguracaoBanco configuracaoBanco = new ConfiguracaoBanco();
			configuracaoBanco = processaJson.toOBJ(processaJson.lerArquivoResource(arquivoParametrosConexao), configuracaoBanco);

			if (ambiente.equals(AmbienteSistemaEnum.LOCAL.toString())) {
				setConn(DriverManager.getConnection(JDBC_SQLSERVER + configuracaoBanco.getTeste().getIp() + ":"
						+ configuracaoBanco.getTeste().getPorta() + JDBC_COMPLEMENTO + getDatabase(),
						configuracaoBanco.getTeste().getUsuario(), configuracaoBanco.getTeste().getPassword()));
			}

			if (ambiente.equals(AmbienteSistemaEnum.TESTE.toString())) {
				setConn(DriverManager.getConnection(JDBC_SQLSERVER + configuracaoBanco.getTeste().getIp() + ":"
						+ configuracaoBanco.getTeste().getPorta() + JDBC_COMPLEMENTO + getDatabase(),
						configuracaoBanco.getTeste().getUsuario(), configuracaoBanco.getTeste().getPassword()));
			}
			if (ambiente.equals(AmbienteSistemaEnum.HOMOLOGACAO.toString())) {
				setConn(DriverManager.getConnection(JDBC_SQLSERVER + configuracaoBanco.getHomologacao().getIp() + ":"
						+ configuracaoBanco.getHomologacao().getPorta() + JDBC_COMPLEMENTO + getDatabase(),
						configuracaoBanco.getHomologacao().getUsuario(),
						configuracaoBanco.getHomologacao().getPassword()));
			}
			if (ambiente.equals(AmbienteSistemaEnum.PRODUCAO.toString())) {
				setConn(DriverManager.getConnection(JDBC_SQLSERVER + configuracaoBanco.getProducao().getIp() + ":"
						+ configuracaoBanco.getProducao().getPorta() + JDBC_COMPLEMENTO + getDatabase(),
						configuracaoBanco.getProducao().getUsuario(), configuracaoBanco.getProducao().getPassword()));
			}
			if(ambiente.equals(AmbienteSistemaEnum.PRODUCAOSITE.toString())) {					
					setConn(DriverManager.getConnection(JDBC_SQLSERVER + configuracaoBanco.getProducaosite().getIp() + ":"
							+ configuracaoBanco.getProducaosite().getPorta() + JDBC_COMPLEMENTO + getDatabase(),
							configuracaoBanco.getProducaosite().getUsuario(), configuracaoBanco.getProducaosite().getPassword()));
			}
			

			return getConn();
		} catch (ClassNotFoundException e) {
			Log.registraLog(Conexao.class, "Erro ao carregar o drive do banco " + e.getMessage(), e);
			throw new ErroException("Erro ao carregar o drive do banco " + e.getMessage());
		} catch (SQLException e) {
			Log.registraLog(Conexao.class, "Erro ao conectar no banco " + e.getMessage(), e);
			throw new ErroException("Erro ao conectar no banco " + e.getMessage());
		} 
        
	}

	/**
	 * Nothing is closed here: the caller reads getRs, then calls fecharconexao.
	 */
	public void consulta(String sql) throws ErroException, IOException {
		try {
			setConn(getConexao());
			setSmt(getConn().createStatement());
			setRs(getSmt().executeQuery(sql));
		} catch (SQLException e) {
			Log.registraLog(Conexao.class, "MENS : um erro foi gerado " + e.getMessage(), e);
			throw new ErroException("MENS : um erro foi gerado " + e.getMessage());
		}

	}

	/**
	 * Auto-commit is turned off so the update is committed explicitly; on SQLException the
	 * transaction is rolled back before logging and wrapping, and a failure in rollback itself
	 * escapes as SQLException. The connection stays open for fecharconexao.
	 */
	public void executa(String sql) throws ErroException, SQLException, IOException {
		try {
			setConn(getConexao());
			setSmt(getConn().createStatement());
			getConn().setAutoCommit(false);
			getSmt().executeUpdate(sql);
			getConn().commit();
		} catch (SQLException e) {
			getConn().rollback();
			Log.registraLog(Conexao.class, "Erro ao executar query " + e.getMessage(), e);
			throw new ErroException("Erro ao executar query " + e.getMessage());

		}

	}

	/**
	 * Closing the statement also closes its current ResultSet under JDBC; a prior consulta or
	 * executa must have set both fields.
	 */
	public void fecharconexao() throws ErroException {
		try {
			getSmt().close();
			getConn().close();
		} catch (SQLException e) {
			Log.registraLog(Conexao.class, "MENS : Erro ao fechar a conexão " + e.getMessage(), e);
			throw new ErroException("MENS : Erro ao fechar a conexão " + e.getMessage());
		}
	}

	/**
	 * A new instance per call, so connection state is never shared between callers.
	 */
	public static Conexao getInstance() {

		return new Conexao();
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public ResultSet getRs() {
		return rs;
	}

	public void setRs(ResultSet rs) {
		this.rs = rs;
	}

	public Statement getSmt() {
		return smt;
	}

	public void setSmt(Statement smt) {
		this.smt = smt;
	}

	public Connection getConn() {
		return conn;
	}

	public void setConn(Connection aConn) {

		conn = aConn;
	}

}
