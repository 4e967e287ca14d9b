/*
 * Groups four ParametrosConexao sets, one per environment (teste, homologacao, producao,
 * producaosite), with getters only and no setters.
 */
package br.com.quabebex.sistema;

public class ConfiguracaoBanco {

	private ParametrosConexao teste;
	private ParametrosConexao homologacao;
	private ParametrosConexao producao;
	private ParametrosConexao producaosite;

	public ParametrosConexao getTeste() {
		return teste;
	}

	public ParametrosConexao getHomologacao() {
		return homologacao;
	}

	public ParametrosConexao getProducao() {
		return producao;
	}

	public ParametrosConexao getProducaosite() {
		return producaosite;
	}

}
