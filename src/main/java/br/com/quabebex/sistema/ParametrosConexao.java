/*
 * Read-only holder of one database endpoint's host, port, user and password, exposed only through
 * getters.
 */
package br.com.quabebex.sistema;

public class ParametrosConexao {

	private String ip;
	private int porta;
	private String usuario;
	private String password;

	public String getIp() {
		return ip;
	}

	public int getPorta() {
		return porta;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getPassword() {
		return password;
	}

}
