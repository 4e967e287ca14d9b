/*
 * Runnable walkthrough against the exemplo database. It creates a cliente table whose columns all
 * start with cli_, inserts two clients with generated codes, updates the first client's
 * observation, deletes the second client and prints the table after each step. Campo names leave
 * out the cli_ prefix and INICIAL is passed with them, while the ordering Campo in lista spells
 * out cli_codigo in full.
 */
package br.com.quabebex;

import br.com.quabebex.enuns.TipoCampoEnum;
import br.com.quabebex.persistencia.Campo;
import br.com.quabebex.persistencia.Conexao;
import br.com.quabebex.persistencia.GeraSql;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;

public class Exemplo {

	private static final String BASE = "exemplo";
	private static final String INICIAL = "cli_";

	public static void main(String[] args) throws Exception {
		Conexao banco = Conexao.getInstance();
		banco.setDatabase(BASE);
		banco.executa("CREATE TABLE cliente (cli_codigo INT, cli_nome VARCHAR(60), cli_obs VARCHAR(200),"
				+ " cli_nascimento DATE, cli_cadastro DATETIME)");

		// The apostrophe in d'Ajuda exercises quote handling for TEXTAREA values; the second
		// client's cadastro has seconds and the first one's does not.
		insere(banco, "Ana Souza", "Mora na Rua d'Ajuda", "05/03/1983", "17/12/2026 09:15");
		insere(banco, "Bruno Lima", "Cliente novo", "20/11/1990", "17/12/2026 10:40:05");
		lista(banco, "Depois dos inserts");

		banco.executa(GeraSql.retornaUpdate("cliente",
				Arrays.asList(new Campo("obs", TipoCampoEnum.TEXTAREA.getValor(), "Mudou-se para o Largo d'Ouro")),
				Collections.singletonList(new Campo("codigo", TipoCampoEnum.GERACODIGO.getValor(), "1")), INICIAL));
		lista(banco, "Depois do update do cliente 1");

		banco.executa(GeraSql.retornaDelete("cliente",
				Collections.singletonList(new Campo("codigo", TipoCampoEnum.GERACODIGO.getValor(), "2")), INICIAL));
		lista(banco, "Depois do delete do cliente 2");
		banco.fecharconexao();
	}

	private static void insere(Conexao banco, String nome, String obs, String nascimento, String cadastro)
			throws Exception {
		banco.executa(GeraSql.retornaInsert("cliente", Arrays.asList(
				new Campo("codigo", TipoCampoEnum.GERACODIGO.getValor(), ""),
				new Campo("nome", TipoCampoEnum.ALFANUMERICO.getValor(), nome),
				new Campo("obs", TipoCampoEnum.TEXTAREA.getValor(), obs),
				new Campo("nascimento", TipoCampoEnum.DATE.getValor(), nascimento),
				new Campo("cadastro", TipoCampoEnum.DATETIME.getValor(), cadastro)), INICIAL, BASE));
		// getCodGerado is read right after the insert, on the same thread, to report the code that
		// insert generated.
		System.out.println("Inserido o cliente " + GeraSql.getCodGerado());
	}

	private static void lista(Conexao banco, String titulo) throws Exception {
		// The filter holds two words, Souza and Lima; GeraSqlTest expects a name filter to match
		// rows that contain any of its words, so both clients are listed.
		banco.consulta(GeraSql.geraSQLSelect("cliente",
				Collections.singletonList(new Campo("nome", TipoCampoEnum.ALFANUMERICO.getValor(), "Souza Lima")),
				INICIAL, Collections.singletonList(new Campo("cli_codigo", ""))));
		System.out.println(titulo + ":");
		ResultSet rs = banco.getRs();
		while (rs.next()) {
			System.out.println("  " + rs.getInt("cli_codigo") + " | " + rs.getString("cli_nome") + " | "
					+ rs.getString("cli_obs") + " | " + rs.getString("cli_nascimento") + " | "
					+ rs.getString("cli_cadastro"));
		}
	}

}
