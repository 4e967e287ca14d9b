/*
 * Maps the no/yes choice to integer codes 0 (NAO) and 1 (SIM).
 */
package br.com.quabebex.enuns;

public enum TrataBoleanoEnum {
	
	NAO(0),
	SIM(1);
	
	private int valor;

	TrataBoleanoEnum(int valor) {
		this.valor = valor;
	}

	public int getValor() {
		return valor;
	}

}
