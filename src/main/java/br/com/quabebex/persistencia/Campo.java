/*
 * Holds one column descriptor for the SQL builders in GeraSql: the column name, its value kept as
 * text, a type code from TipoCampoEnum and a campoNulo flag. The type code decides how GeraSql
 * quotes or converts the value. Fields a constructor doesn't set keep Java defaults, null for
 * strings and 0 for ints.
 */
package br.com.quabebex.persistencia;

public class Campo {

	private String nomeCampo;
	private String valorCampo;
	private int tipocampo;
	private int campoNulo;

	public Campo() {

	}

	public Campo(String nomeCampo, int tipocampo, String valorCampo) {
		this.nomeCampo = nomeCampo;
		this.tipocampo = tipocampo;
		this.valorCampo = valorCampo;
	}

	/**
	 * Leaves tipocampo at 0, the GERACODIGO code, so retornaInsert would generate a key for this
	 * field instead of using its value.
	 */
	public Campo(String nomeCampo, String valorCampo) {
		this.nomeCampo = nomeCampo;
		this.valorCampo = valorCampo;
	}

	public Campo(String nomeCampo, String valorCampo, int tipocampo, int campoNulo) {
		this.nomeCampo = nomeCampo;
		this.valorCampo = valorCampo;
		this.tipocampo = tipocampo;
		this.campoNulo = campoNulo;
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public void setNomeCampo(String nomeCampo) {
		this.nomeCampo = nomeCampo;
	}

	public String getValorCampo() {
		return valorCampo;
	}

	public void setValorCampo(String valor) {
		this.valorCampo = valor;
	}

	public int getTipocampo() {
		return tipocampo;
	}

	public void setTipocampo(int tipocampo) {
		this.tipocampo = tipocampo;
	}

	public int getCampoNulo() {
		return campoNulo;
	}

	public void setCampoNulo(int campoNulo) {
		this.campoNulo = campoNulo;
	}
	

}
