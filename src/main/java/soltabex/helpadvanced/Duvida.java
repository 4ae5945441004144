package soltabex.helpadvanced;

/**
 * A player's doubt: its number, the asker's name (as getPlayerExact and setOwner take it) and its
 * text.
 */
public class Duvida {
	private final int nrDuvida;
	private final String nomeJogador;
	private final String duvida;

	public Duvida(int nrDuvida, String nomeJogador, String duvida) {
		this.nrDuvida = nrDuvida;
		this.nomeJogador = nomeJogador;
		this.duvida = duvida;
	}

	public int getNrDuvida(){
		return nrDuvida;
	}

	public String getNomeJogador(){
		return nomeJogador;
	}

	public String getDuvida(){
		return duvida;
	}
}
