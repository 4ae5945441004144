package soltabex.helpadvanced;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.StandInServer;

/** Starts the stand-in server with the plug-in once per JVM, as ComandoDuvidas copies Main's fields once. */
public abstract class ServidorTeste {
	static {
		File[] arquivos = new File("plugins/HelpAdvanced").listFiles();
		for(File arquivo : arquivos == null ? new File[0] : arquivos){
			arquivo.delete();
		}
		try {
			StandInServer.start();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Carries out the input lines and returns what the server printed. */
	static String executar(String... linhas) throws UnsupportedEncodingException {
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		PrintStream antes = System.out;
		System.setOut(new PrintStream(saida, true, "UTF-8"));
		for(String linha : linhas){
			StandInServer.execute(linha);
		}
		System.setOut(antes);
		return saida.toString("UTF-8");
	}

	static void contem(String saida, String... textos){
		for(String texto : textos){
			assertTrue(texto + " not in:\n" + saida, saida.contains(texto));
		}
	}
}
