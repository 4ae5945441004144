/*
 * Checks /duvida and /responder through StandInServer: which staff are told of a new doubt, how
 * the server switch blocks new doubts, and the answer, not-found, usage and permission replies.
 * Numbers come from proximoNrDuvida because other tests in the JVM also send doubts.
 */
package soltabex.helpadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ComandosBasicosTest extends ServidorTeste {
	private static final String STAFF = "helpadvanced-dv.staff";

	@Test
	public void duvidaAvisaStaffComDuvidasLigadas() throws Exception {
		// Caio keeps doubts on. Dora clicks 21 to turn them off for herself, so she must get no
		// notice.
		executar("join Ana", "join Bia", "join Caio " + STAFF + " helpadvanced-dv.disableAllDoubts", "join Dora " + STAFF, "Dora /duvidas painel", "Dora click 21");
		int nr = ComandosBasicos.proximoNrDuvida;
		// /duvida without text returns false, so the usage is printed. The console is refused
		// before anything else.
		String saida = executar("Ana /duvida Como pego o kit?", "Bia /duvida Onde fica a loja?", "Ana /duvida", "console /duvida oi");
		contem(saida, "[Ana] message: §a Sua dúvida foi enviada! Número: §e" + nr, "[Bia] message: §a Sua dúvida foi enviada! Número: §e" + (nr + 1),
				"[Caio] message: §6 Ana perguntou: §fComo pego o kit? §7(/responder " + nr + " <resposta>)", "[Caio] message: §6 Bia perguntou: §fOnde fica a loja?",
				"[Ana] message: /duvida <texto>", "[console] message: §c Apenas para Jogadores");
		assertFalse(saida.contains("[Dora]"));

		int tamanho = ComandosBasicos.duvidasList.size();
		contem(executar("Caio /duvidas painel", "Caio click 40", "Ana /duvida Outra?"), "[Ana] message: §c As dúvidas estão desativadas no servidor!");
		// With the server switch off, the doubt is refused and not added to the list. Turned back
		// on, the next doubt gets nr + 2, so the refused one took no number.
		assertEquals(tamanho, ComandosBasicos.duvidasList.size());
		contem(executar("Caio click 40", "Ana /duvida Outra?"), "Número: §e" + (nr + 2));
	}

	@Test
	public void responderDuvida() throws Exception {
		executar("join Ivo", "join Jade " + STAFF, "Ivo /duvida Tem evento hoje?");
		String nr = "" + (ComandosBasicos.proximoNrDuvida - 1);
		// 99999 passes the digit check but matches no doubt. A number without answer text fails
		// the argument check and prints the usage.
		contem(executar("Jade /responder " + nr + " Sim, às 20h", "Jade /responder 99999 oi", "Jade /responder " + nr, "Ivo /responder " + nr + " oi"),
				"[Ivo] message: §6 Jade respondeu: §fSim, às 20h", "[Jade] message: §a Resposta enviada!", "[Jade] message: §c Não há dúvida com esse número!",
				"[Jade] message: /responder <número> <resposta>", "[Ivo] message: §c Você não tem permissão para isso!");
		contem(executar("quit Ivo", "Jade /responder " + nr + " oi"), "[Jade] message: §c Este jogador está offline!");
	}

	@Test
	public void entradaReativaDuvidasDaStaff() throws Exception {
		executar("join Eli " + STAFF, "join Fabi", "Eli /duvidas painel", "Eli click 21");
		assertFalse(executar("Fabi /duvida Primeira?").contains("[Eli]"));
		// Eli turned doubts off for himself, yet after leaving and joining again he is told of the
		// next doubt.
		contem(executar("quit Eli", "join Eli " + STAFF, "Fabi /duvida Segunda?"), "[Eli] message: §6 Fabi perguntou: §fSegunda?");
	}
}
