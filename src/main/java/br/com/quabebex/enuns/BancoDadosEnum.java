/*
 * Names the supported database engines, each carrying its own name.
 */
package br.com.quabebex.enuns;

public enum BancoDadosEnum {
	
	MYSQL("MYSQL"),
	SQLSERVER("SQLSERVER");
	
	String valor;

	BancoDadosEnum(String valor) {
		this.valor = valor;
	}

	public String getValor() {
		return valor;
	}

}
