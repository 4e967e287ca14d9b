/*
 * Gives static access to the empresa and ambiente keys of the sistema.json classpath resource,
 * which is read and parsed again on every call, and doubles single quotes in text meant for SQL.
 */
package br.com.quabebex.utilidades;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UtilSistema {

	private static final String ARQSISTEMA = "sistema.json";
	private static ProcessaJSon processaJson = new ProcessaJSon();

	private UtilSistema() {

	}

	public static String getEmpresa() throws IOException {
		return lerSistema().get("empresa");
	}

	public static String getAmbiente() throws IOException {
		return lerSistema().get("ambiente");
	}

	public static String trataTextAreaTOBanco(String texto) {
		// For example, d'Ajuda becomes d''Ajuda; a null texto throws NullPointerException.
		return texto.replace("'", "''");
	}

	private static Map<String, String> lerSistema() throws IOException {
		return processaJson.toOBJ(processaJson.lerArquivoResource(ARQSISTEMA), new HashMap<String, String>());
	}

}
