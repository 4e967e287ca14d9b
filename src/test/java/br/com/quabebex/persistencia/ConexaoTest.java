/*
 * JUnit checks of Conexao. Statements and queries run on the base chosen by setDatabase, closing
 * one instance leaves another instance's result set readable, and SQL errors surface as
 * ErroException.
 */
package br.com.quabebex.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.quabebex.enuns.TipoCampoEnum;
import br.com.quabebex.sistema.ErroException;

import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

public class ConexaoTest {

	private static final String BASE = "conexaoteste";

	@Test
	public void executaEConsultaNaBaseDasConfiguracoes() throws Exception {
		Conexao banco = Conexao.getInstance();
		banco.setDatabase(BASE);
		banco.executa("CREATE TABLE pessoa (codigo INT, nome VARCHAR(50))");
		banco.executa(GeraSql.retornaInsert("pessoa",
				Arrays.asList(new Campo("codigo", TipoCampoEnum.INTEIRO.getValor(), "7"),
						new Campo("nome", TipoCampoEnum.ALFANUMERICO.getValor(), "Ana")),
				"", BASE));

		banco.consulta("SELECT codigo, nome FROM pessoa");
		ResultSet rs = banco.getRs();
		assertTrue(rs.next());
		assertEquals(7, rs.getInt("codigo"));
		assertEquals("Ana", rs.getString("nome"));
		assertFalse(rs.next());
		banco.fecharconexao();
		// After fecharconexao the test expects the underlying Connection to report that it is
		// closed.
		assertTrue(banco.getConn().isClosed());
	}

	@Test
	public void cadaInstanciaTemSuaConexao() throws Exception {
		Conexao primeira = Conexao.getInstance();
		primeira.setDatabase(BASE);
		primeira.executa("CREATE TABLE unica (codigo INT)");
		Conexao segunda = Conexao.getInstance();
		segunda.setDatabase("outrabase");

		primeira.consulta("SELECT codigo FROM unica");
		segunda.consulta("SELECT 1 AS codigo");
		// primeira is closed before segunda's result set is read, so if the two shared a
		// connection, the next call would fail.
		primeira.fecharconexao();
		assertTrue(segunda.getRs().next());
		segunda.fecharconexao();
	}

	@Test
	public void sqlComErroLancaErroException() {
		Conexao banco = Conexao.getInstance();
		banco.setDatabase(BASE);
		// Both executa and consulta are expected to wrap the database error in the checked
		// ErroException rather than pass on a SQLException.
		assertThrows(ErroException.class, () -> banco.executa("DROP TABLE inexistente"));
		assertThrows(ErroException.class, () -> banco.consulta("SELECT * FROM inexistente"));
	}

}
