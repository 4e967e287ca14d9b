/*
 * Type codes for Campo values; GeraSql tests ranges (1–3, 4–5, 10 and up), so renumbering changes
 * quoting.
 */
package br.com.quabebex.enuns;

public enum TipoCampoEnum {
	
	GERACODIGO(0),
	INTEIRO(1), 
	DECIMAL(2), 
	BOOLEAN(3),
	ALFANUMERICO(4),
	TEXTAREA(5),
	BETWEEN(7),
	DATETIME(8),
	DATE(9),
	CHAR(10),
	PADRAO(11);
	
	private final int valor;

	TipoCampoEnum(int tipoCampo) {
		this.valor = tipoCampo;
	}

	public int getValor() {
		return valor;
	}

}
