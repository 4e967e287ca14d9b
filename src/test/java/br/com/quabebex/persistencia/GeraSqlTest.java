/*
 * JUnit checks of the SQL text that GeraSql produces, each one run through Conexao on the
 * gerasqlteste base. Each test creates its own table with the same seven columns through
 * criaTabela, fills it with insere and reads one column back with consulta as strings. No prefix
 * is passed, so field names are the column names themselves.
 */
package br.com.quabebex.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.quabebex.enuns.TipoCampoEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GeraSqlTest {

	private static final String BASE = "gerasqlteste";

	@Test
	public void selecionaComFiltrosEOrdem() throws Exception {
		criaTabela("sel");
		insere("sel", campo("nome", TipoCampoEnum.ALFANUMERICO, "Rui Silva"), campo("idade", TipoCampoEnum.INTEIRO, "30"));
		insere("sel", campo("nome", TipoCampoEnum.ALFANUMERICO, "Ana Silva"), campo("idade", TipoCampoEnum.INTEIRO, "30"));
		insere("sel", campo("nome", TipoCampoEnum.ALFANUMERICO, "Eva Silva"), campo("idade", TipoCampoEnum.INTEIRO, "20"));
		insere("sel", campo("nome", TipoCampoEnum.ALFANUMERICO, "Ivo Costa"), campo("idade", TipoCampoEnum.INTEIRO, "30"));

		String sql = GeraSql.geraSQLSelect("sel",
				Arrays.asList(campo("nome", TipoCampoEnum.ALFANUMERICO, "Silva"), campo("idade", TipoCampoEnum.INTEIRO, "30")),
				"", Arrays.asList(new Campo("nome", "")));
		// Of the four rows, only Rui Silva and Ana Silva both contain Silva and have idade 30;
		// they come back sorted by the nome ordering field, so Ana comes before Rui.
		assertEquals(Arrays.asList("Ana Silva", "Rui Silva"), consulta(sql, "nome"));
	}

	@Test
	public void selecionaSimples() throws Exception {
		criaTabela("simples");
		insere("simples", campo("nome", TipoCampoEnum.ALFANUMERICO, "Ana"));
		insere("simples", campo("nome", TipoCampoEnum.ALFANUMERICO, "Rui"));
		assertEquals(2, consulta(GeraSql.retornaSelectSimple("simples"), "nome").size());
	}

	@Test
	public void insereComCodigoGerado() throws Exception {
		criaTabela("ins");
		insere("ins", campo("codigo", TipoCampoEnum.GERACODIGO, ""), campo("nome", TipoCampoEnum.ALFANUMERICO, "Ana"));
		Thread outra = new Thread(() -> {
			try {
				insere("ins", campo("codigo", TipoCampoEnum.GERACODIGO, ""), campo("nome", TipoCampoEnum.ALFANUMERICO, "Rui"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		outra.start();
		outra.join();
		// Another thread inserted Rui and got its own code, yet getCodGerado on this thread still
		// returns 1, so the test expects the generated code to be kept per thread.
		assertEquals(1, GeraSql.getCodGerado());
		// Filtering the GERACODIGO field by 1 is expected to return only Ana.
		assertEquals(Collections.singletonList("Ana"), consulta(GeraSql.geraSQLSelect("ins",
				Arrays.asList(campo("codigo", TipoCampoEnum.GERACODIGO, "1")), "", Collections.emptyList()), "nome"));
	}

	@Test
	public void atualiza() throws Exception {
		criaTabela("upd");
		insere("upd", campo("codigo", TipoCampoEnum.GERACODIGO, ""), campo("obs", TipoCampoEnum.TEXTAREA, "antes"));
		insere("upd", campo("codigo", TipoCampoEnum.GERACODIGO, ""), campo("obs", TipoCampoEnum.TEXTAREA, "antes"));

		// The SET list also changes codigo to 3 while the WHERE list selects codigo 2, so the
		// second row's key changes and the first row stays as it was.
		banco().executa(GeraSql.retornaUpdate("upd",
				Arrays.asList(campo("obs", TipoCampoEnum.TEXTAREA, "depois"), campo("idade", TipoCampoEnum.INTEIRO, "41"),
						campo("nascimento", TipoCampoEnum.DATE, "05/03/1983"), campo("nome", TipoCampoEnum.ALFANUMERICO, "Joana d'Arc"),
						campo("codigo", TipoCampoEnum.GERACODIGO, "3")),
				Arrays.asList(campo("codigo", TipoCampoEnum.GERACODIGO, "2")), ""));
		assertEquals(Arrays.asList("antes", "depois"), consulta("SELECT obs FROM upd ORDER BY codigo", "obs"));
		assertEquals(Arrays.asList("1", "3"), consulta("SELECT codigo FROM upd ORDER BY codigo", "codigo"));
		// Searching nome for d'Arc checks that the apostrophe survives both the UPDATE and the
		// filter.
		assertEquals(Collections.singletonList("Joana d'Arc"), consulta(GeraSql.geraSQLSelect("upd",
				Arrays.asList(campo("nome", TipoCampoEnum.ALFANUMERICO, "d'Arc")), "", Collections.emptyList()), "nome"));
		// The DATE filter takes the same dd/MM/yyyy text that was written, and idade 41 is read
		// back as the string 41.
		assertEquals(Collections.singletonList("41"), consulta(GeraSql.geraSQLSelect("upd",
				Arrays.asList(campo("nascimento", TipoCampoEnum.DATE, "05/03/1983")), "", Collections.emptyList()), "idade"));
	}

	@Test
	public void exclui() throws Exception {
		criaTabela("del");
		insere("del", campo("codigo", TipoCampoEnum.GERACODIGO, ""));
		insere("del", campo("codigo", TipoCampoEnum.GERACODIGO, ""));

		// Deleting codigo 1 leaves only the second generated code, 2.
		banco().executa(GeraSql.retornaDelete("del", Arrays.asList(campo("codigo", TipoCampoEnum.GERACODIGO, "1")), ""));
		assertEquals(Collections.singletonList("2"), consulta("SELECT codigo FROM del", "codigo"));
	}

	@Test
	public void regrasDoInsert() throws Exception {
		criaTabela("regras");
		// The test expects empty INTEIRO and DATE values to be stored as 0 and NULL, a DATETIME
		// without seconds to gain :00, and the apostrophe in obs to be kept.
		insere("regras", campo("codigo", TipoCampoEnum.GERACODIGO, ""), campo("idade", TipoCampoEnum.INTEIRO, ""),
				campo("nascimento", TipoCampoEnum.DATE, ""), campo("cadastro", TipoCampoEnum.DATETIME, "05/03/2024 14:30"),
				campo("obs", TipoCampoEnum.TEXTAREA, "Caixa d'água"), campo("sexo", TipoCampoEnum.CHAR, "F"));
		// Codes start at 1 in a new table, and the next insert gets 2.
		assertEquals(1, GeraSql.getCodGerado());
		insere("regras", campo("codigo", TipoCampoEnum.GERACODIGO, ""), campo("nascimento", TipoCampoEnum.DATE, "05/03/1983"));
		assertEquals(2, GeraSql.getCodGerado());

		Conexao banco = banco();
		banco.consulta("SELECT * FROM regras ORDER BY codigo");
		banco.getRs().next();
		assertEquals(0, banco.getRs().getInt("idade"));
		assertNull(banco.getRs().getDate("nascimento"));
		assertEquals("2024-03-05 14:30:00", banco.getRs().getString("cadastro"));
		assertEquals("Caixa d'água", banco.getRs().getString("obs"));
		assertEquals("F", banco.getRs().getString("sexo"));
		banco.getRs().next();
		// Only the second row has a nascimento, and it is stored as yyyy-MM-dd.
		assertEquals("1983-03-05", banco.getRs().getString("nascimento"));
		banco.fecharconexao();
	}

	@Test
	public void regrasDoFiltro() throws Exception {
		criaTabela("filtro");
		insere("filtro", campo("nome", TipoCampoEnum.ALFANUMERICO, "Ana Souza"), campo("cadastro", TipoCampoEnum.DATETIME, "05/03/2024"));
		insere("filtro", campo("nome", TipoCampoEnum.ALFANUMERICO, "Bruno Lima"), campo("cadastro", TipoCampoEnum.DATETIME, "05/03/2024 23:59:59"));
		insere("filtro", campo("nome", TipoCampoEnum.ALFANUMERICO, "Carla Dias"), campo("cadastro", TipoCampoEnum.DATETIME, "06/03/2024"));
		List<Campo> ordem = Arrays.asList(new Campo("nome", ""));

		// The words of Lima Ana are matched separately, so a row containing either word qualifies
		// and Carla Dias is left out.
		assertEquals(Arrays.asList("Ana Souza", "Bruno Lima"), consulta(GeraSql.geraSQLSelect("filtro",
				Arrays.asList(campo("nome", TipoCampoEnum.ALFANUMERICO, "Lima Ana")), "", ordem), "nome"));
		// A BETWEEN filter on a day takes yyyy-MM-dd and is expected to cover the whole day,
		// 23:59:59 included, but not the next day.
		assertEquals(Arrays.asList("Ana Souza", "Bruno Lima"), consulta(GeraSql.geraSQLSelect("filtro",
				Arrays.asList(campo("cadastro", TipoCampoEnum.BETWEEN, "2024-03-05")), "", ordem), "nome"));
	}

	private static void criaTabela(String tabela) throws Exception {
		banco().executa("CREATE TABLE " + tabela
				+ " (codigo INT, nome VARCHAR(60), obs VARCHAR(200), idade INT, nascimento DATE, cadastro DATETIME, sexo CHAR(1))");
	}

	private static void insere(String tabela, Campo... campos) throws Exception {
		banco().executa(GeraSql.retornaInsert(tabela, Arrays.asList(campos), "", BASE));
	}

	/**
	 * Collects each row's value of coluna as a string and then closes the connection, so the
	 * returned list stays usable after the result set is gone.
	 */
	private static List<String> consulta(String sql, String coluna) throws Exception {
		Conexao banco = banco();
		banco.consulta(sql);
		List<String> valores = new ArrayList<>();
		while (banco.getRs().next()) {
			valores.add(banco.getRs().getString(coluna));
		}
		banco.fecharconexao();
		return valores;
	}

	/**
	 * Each call goes through getInstance and then setDatabase, so every helper works on BASE.
	 */
	private static Conexao banco() {
		Conexao banco = Conexao.getInstance();
		banco.setDatabase(BASE);
		return banco;
	}

	private static Campo campo(String nome, TipoCampoEnum tipo, String valor) {
		return new Campo(nome, tipo.getValor(), valor);
	}

}
