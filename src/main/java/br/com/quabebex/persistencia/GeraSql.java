/*
 * Builds SELECT, INSERT, UPDATE and DELETE statements as plain strings from lists of Campo,
 * writing each value into the SQL according to its TipoCampoEnum code and prefixing column names
 * with the caller's inicial. geraWhere supplies the conditions for select, update and delete. Only
 * retornaInsert touches the database: geraCodigo fetches the next key for a type-0 field through a
 * fresh Conexao, and the key is stored per thread for getCodGerado.
 */
package br.com.quabebex.persistencia;

import br.com.quabebex.enuns.TipoCampoEnum;
import br.com.quabebex.sistema.ErroException;
import br.com.quabebex.utilidades.TrataData;
import br.com.quabebex.utilidades.UtilSistema;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;

public class GeraSql {

	private static final String TEXTOWHERE = " WHERE ";
	private static final String TEXTOLIKE = " LIKE ";
	private static final String TEXTOPERCENT = "%";
	/**
	 * Per-thread last key from retornaInsert, starting at 0, so inserts on different threads keep
	 * separate values.
	 */
	private static final ThreadLocal<Integer> codGerado = ThreadLocal.withInitial(() -> 0);

	private GeraSql() {

	}

	/**
	 * Both lists must be non-null; an empty parametros skips WHERE and an empty orderBy skips
	 * ORDER BY.
	 */
	public static String geraSQLSelect(String tabela, List<Campo> parametros, String inicial, List<Campo> orderBy) {
		StringBuilder orderby = new StringBuilder();
		String sql = "SELECT * FROM " + tabela;
		if (!parametros.isEmpty()) {
			sql = sql + TEXTOWHERE;
			String where = geraWhere(parametros, inicial);
			sql = sql + where;
		}
		if (!orderBy.isEmpty()) {
			orderby.append(" ORDER BY ");
			orderby.append(geraOrderBy(orderBy));
			sql = sql + orderby;
		}
		return sql;
	}

	public static String retornaSelectSimple(String tabela) {

		String sql = "SELECT * FROM " + tabela;

		return sql;
	}

	/**
	 * Uses only field names, without the inicial prefix: [nome, idade] gives nome,idade.
	 */
	private static String geraOrderBy(List<Campo> orderBy) {
		StringBuilder orderby = new StringBuilder();
		for (int i = 0; i < orderBy.size(); i++) {
			if (i == 0) {
				orderby.append(orderBy.get(i).getNomeCampo());
			} else {
				orderby.append("," + orderBy.get(i).getNomeCampo());
			}
		}
		return orderby.toString();
	}

	/**
	 * Needs at least one field, because the do-while reads get(0) before checking the size, and
	 * every value must be non-null since it is trimmed. Each value after the first is preceded by
	 * ' ,'. Example with inicial c, a type-0 field id and an INTEIRO field qtd holding an empty
	 * value, when the next key is 5: INSERT INTO t(cid,cqtd) VALUES(5 ,0).
	 */
	public static String retornaInsert(String tabela, List<Campo> parametros, String inicial, String base)
			throws ErroException, IOException {
		int indice = 0;
		StringBuilder campos = new StringBuilder();
		StringBuilder valores = new StringBuilder();

		do {

			if (indice == 0) {

				campos.append(inicial + parametros.get(indice).getNomeCampo());

			} else {
				campos.append("," + inicial + parametros.get(indice).getNomeCampo());
				valores.append(" ,");
			}

			String valorCampo = parametros.get(indice).getValorCampo().trim();
			int tipoCampo = parametros.get(indice).getTipocampo();

			// The given value is ignored: the key is max+1 from the table and is also saved in
			// codGerado.
			if (tipoCampo == TipoCampoEnum.GERACODIGO.getValor()) {
				setCodGerado(Integer
						.parseInt(geraCodigo(tabela, parametros.get(indice).getNomeCampo(), inicial, base)));
				valores.append(getCodGerado());
			}

			// Codes 4 and 5 here, and 10 and above below, are quoted as text after
			// trataTextAreaTOBanco.
			if ((tipoCampo >= TipoCampoEnum.ALFANUMERICO.getValor())
					&& (tipoCampo <= TipoCampoEnum.TEXTAREA.getValor())) {
				valores.append("'" + UtilSistema.trataTextAreaTOBanco(valorCampo) + "' ");

			}

			if (tipoCampo >= TipoCampoEnum.CHAR.getValor()) {
				valores.append("'" + UtilSistema.trataTextAreaTOBanco(valorCampo) + "' ");
			}

			// Codes 1 to 3 go in unquoted; an empty value becomes 0.
			if ((tipoCampo >= TipoCampoEnum.INTEIRO.getValor()) && (tipoCampo <= TipoCampoEnum.BOOLEAN.getValor())) {
				if (valorCampo.isEmpty()) {
					valores.append("0");
				} else {
					valores.append(valorCampo);
				}
			}

			// Empty DATE and DATETIME values become SQL null; others go through TrataData.usdata
			// with the flag true for DATE and false for DATETIME.
			if (tipoCampo == TipoCampoEnum.DATE.getValor()) {

				if (parametros.get(indice).getValorCampo().trim().isEmpty()) {
					valores.append("null");
				} else {
					valores.append("'" + TrataData.usdata(valorCampo, true) + "' ");
				}
			}

			if (tipoCampo == TipoCampoEnum.DATETIME.getValor()) {

				if (parametros.get(indice).getValorCampo().trim().isEmpty()) {
					valores.append("null");

				} else {
					valores.append("'" + TrataData.usdata(valorCampo, false) + "' ");
				}

			}

			indice++;

		} while (indice < parametros.size());

		String sql = "INSERT INTO " + tabela + "(" + campos + ")" + " VALUES" + "(" + valores + ")";

		return sql;

	}

	/**
	 * Only codes 0, 1, 2, 3, 4, 5, 8 and 9 produce an assignment: numeric codes unquoted, text
	 * codes quoted after trataTextAreaTOBanco (TEXTAREA trimmed first), dates through
	 * TrataData.usdata. condicao needs at least one field to complete the WHERE clause.
	 */
	public static String retornaUpdate(String tabela, List<Campo> parametros, List<Campo> condicao, String inicial) {

		StringBuilder campos = new StringBuilder();

		String sql = "UPDATE " + tabela + " SET ";

		for (int i = 0; i < parametros.size(); i++) {

			if (i > 0) {
				campos.append(" ,");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.INTEIRO.getValor()) {
				campos.append(inicial + parametros.get(i).getNomeCampo() + "= " + parametros.get(i).getValorCampo()
						+ " ");

			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.ALFANUMERICO.getValor()) {
				campos.append(inicial + parametros.get(i).getNomeCampo() + " ='"
						+ UtilSistema.trataTextAreaTOBanco(parametros.get(i).getValorCampo()) + "'");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.TEXTAREA.getValor()) {
				campos.append(inicial + parametros.get(i).getNomeCampo() + " ='"
						+ UtilSistema.trataTextAreaTOBanco(
								parametros.get(i).getValorCampo().trim())
						+ "' ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.BOOLEAN.getValor()) {
				campos.append(
						inicial + parametros.get(i).getNomeCampo() + "= " + parametros.get(i).getValorCampo() + " ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.DECIMAL.getValor()) {
				campos.append(
						inicial + parametros.get(i).getNomeCampo() + "= " + parametros.get(i).getValorCampo() + " ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.GERACODIGO.getValor()) {
				campos.append(
						inicial + parametros.get(i).getNomeCampo() + "= " + parametros.get(i).getValorCampo() + " ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATE.getValor()) {
				campos.append(inicial + parametros.get(i).getNomeCampo() + "='"
						+ TrataData.usdata(parametros.get(i).getValorCampo(), true) + "' ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATETIME.getValor()) {
				campos.append(inicial + parametros.get(i).getNomeCampo() + "='"
						+ TrataData.usdata(parametros.get(i).getValorCampo(), false) + "' ");
			}
		}

		String where = geraWhere(condicao, inicial);
		sql = sql + campos + TEXTOWHERE + where;

		return sql;
	}

	public static String retornaDelete(String tabela, List<Campo> parametros, String inicial) {
		String sql = "DELETE  FROM " + tabela + TEXTOWHERE;
		String where = geraWhere(parametros, inicial);
		sql = sql + where;
		return sql;
	}

	/**
	 * Joins one condition per field with AND. Codes 0 to 3 compare with = unquoted, DATE and
	 * DATETIME compare against the usdata text, and BETWEEN spans the given date string from
	 * 00:00:00 to 23:59:59.
	 */
	private static String geraWhere(List<Campo> parametros, String inicial) {

		StringBuilder where = new StringBuilder();

		for (int i = 0; i < parametros.size(); i++) {
			if (i > 0) {
				where.append(" AND ");
			}
			// An empty value yields LIKE '%%', matching any non-null value. Otherwise each
			// space-separated word is matched anywhere in the column, ORed in parentheses: inicial
			// c, field nome, value "ana maria" gives (cnome LIKE '%ana%' OR cnome LIKE '%maria%'),
			// apart from doubled spaces and any change by trataTextAreaTOBanco.
			if (parametros.get(i).getTipocampo() == TipoCampoEnum.ALFANUMERICO.getValor()) {
				String dados = parametros.get(i).getValorCampo();
				if (dados.length() == 0) {
					where.append(inicial + parametros.get(i).getNomeCampo() + " " + TEXTOLIKE + " '" + TEXTOPERCENT
							+ parametros.get(i).getValorCampo() + TEXTOPERCENT + "'");
				} else {

					where.append("(");
					String[] palavras = separaPalavras(dados);
					for (int x = 0; x < palavras.length; x++) {
						if (x == 0) {
							where.append(inicial + parametros.get(i).getNomeCampo() + " " + TEXTOLIKE + " '" + TEXTOPERCENT
									+ UtilSistema.trataTextAreaTOBanco(palavras[x]) + TEXTOPERCENT + "'");
						} else {
							where.append(" OR " + inicial + parametros.get(i).getNomeCampo() + " " + TEXTOLIKE + " '"
									+ TEXTOPERCENT + UtilSistema.trataTextAreaTOBanco(palavras[x]) + TEXTOPERCENT + "'");
						}
					}
					where.append(")");
				}
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.INTEIRO.getValor()) {
				where.append(inicial + parametros.get(i).getNomeCampo() + "= ");
				where.append(parametros.get(i).getValorCampo() + " ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.BOOLEAN.getValor()) {
				where.append(inicial + parametros.get(i).getNomeCampo() + "= " + parametros.get(i).getValorCampo()
						+ " ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.DECIMAL.getValor()) {
				where.append(inicial + parametros.get(i).getNomeCampo() + "= " + parametros.get(i).getValorCampo()
						+ " ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.GERACODIGO.getValor()) {
				where.append(inicial + parametros.get(i).getNomeCampo() + "= " + parametros.get(i).getValorCampo()
						+ " ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATETIME.getValor()) {
				where.append(inicial + parametros.get(i).getNomeCampo() + "= '"
						+ TrataData.usdata(parametros.get(i).getValorCampo(), false) + "' ");
			}

			if (parametros.get(i).getTipocampo() == TipoCampoEnum.DATE.getValor()) {
				where.append(inicial + parametros.get(i).getNomeCampo() + "= '"
						+ TrataData.usdata(parametros.get(i).getValorCampo(), true) + "' ");
			}
			if (parametros.get(i).getTipocampo() == TipoCampoEnum.BETWEEN.getValor()) {
				where.append("(" + inicial + parametros.get(i).getNomeCampo() + ">= '"
						+ parametros.get(i).getValorCampo() + " 00:00:00' AND " + inicial
						+ parametros.get(i).getNomeCampo() + " <= '" + parametros.get(i).getValorCampo() + " 23:59:59') ");
			}
		}
		return where.toString();
	}

	/**
	 * Reads max(column)+1 through a new Conexao on the given database and closes it on success or
	 * failure. On an empty table max is SQL NULL, getInt returns 0 and the code falls back to 1; a
	 * highest key of 7 gives 8.
	 */
	private static String geraCodigo(String tabela, String campo, String inicial, String dataBase)
			throws ErroException, IOException {

		int codigo = 1;
		String xsql = "SELECT max(" + inicial + campo + ")+1" + " as codigo FROM " + tabela;
		Conexao banco = Conexao.getInstance();
		banco.setDatabase(dataBase);
		banco.consulta(xsql);
		ResultSet rs = banco.getRs();
		try {
			while (rs.next()) {
				codigo = rs.getInt("codigo");
				if (codigo <= 0) {
					codigo = 1;
				}

			}

		} catch (Exception e) {
			banco.fecharconexao();
			throw new ErroException("Erro ao gerar o código " + e.getMessage());
		}

		banco.fecharconexao();

		return Integer.toString(codigo);
	}

	private static String[] separaPalavras(String texto) {
		return texto.trim().split(" ");
	}

	public static int getCodGerado() {
		return codGerado.get();
	}

	public static void setCodGerado(int aCodGerado) {
		codGerado.set(aCodGerado);
	}


}
