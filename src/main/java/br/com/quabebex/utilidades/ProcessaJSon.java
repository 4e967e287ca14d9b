/*
 * Reads a classpath resource as UTF-8 text and turns JSON text into an object of the same runtime
 * class as a sample instance, through one shared Gson.
 */
package br.com.quabebex.utilidades;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

public class ProcessaJSon {

	private final Gson gson = new Gson();

	public String lerArquivoResource(String arquivo) throws IOException {
		InputStream entrada = ProcessaJSon.class.getClassLoader().getResourceAsStream(arquivo);
		if (entrada == null) {
			throw new IOException("Arquivo não encontrado: " + arquivo);
		}
		try (BufferedReader leitor = new BufferedReader(new InputStreamReader(entrada, StandardCharsets.UTF_8))) {
			// Lines are rejoined with \n, so \r\n endings and any trailing newline are dropped.
			return leitor.lines().collect(Collectors.joining("\n"));
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T toOBJ(String json, T objeto) {
		// Only the sample's runtime class reaches Gson, so generic arguments such as those of
		// HashMap<String, String> are lost.
		return (T) gson.fromJson(json, objeto.getClass());
	}

}
