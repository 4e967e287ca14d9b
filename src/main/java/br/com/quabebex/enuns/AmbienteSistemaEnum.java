/*
 * Lists deployment environments with integer codes; Conexao matches environments by constant name.
 */
package br.com.quabebex.enuns;

public enum AmbienteSistemaEnum {
	
	PRODUCAO(0), HOMOLOGACAO(1), TESTE(2), LOCAL(3), PRODUCAOSITE(4);
	
	private int valor;

	AmbienteSistemaEnum(int tipoAmbiente) {
		this.valor = tipoAmbiente;
	}

	public int getValor() {
		return valor;
	}
	
	

}
