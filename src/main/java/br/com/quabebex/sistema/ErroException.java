/*
 * Checked exception that carries a message only, with no cause.
 */
package br.com.quabebex.sistema;

public class ErroException extends Exception {

	private static final long serialVersionUID = 1L;

	public ErroException(String mensagem) {
		super(mensagem);
	}

}
