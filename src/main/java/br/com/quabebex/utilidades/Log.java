/*
 * Static helper that logs a message and its exception at SEVERE on the logger named after the
 * given class.
 */
package br.com.quabebex.utilidades;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	private Log() {

	}

	public static void registraLog(Class<?> classe, String mensagem, Exception erro) {
		Logger.getLogger(classe.getName()).log(Level.SEVERE, mensagem, erro);
	}

}
