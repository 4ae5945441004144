/*
 * Drives the /duvidas menus by feeding input lines to StandInServer and checking what it prints:
 * opened inventories with their slots, messages, titles, sounds and teleports. Doubts, the doubt
 * counter and joined players persist across tests in the same JVM. Expected numbers and slots are
 * therefore computed from ComandosBasicos.proximoNrDuvida and duvidasList rather than written as
 * constants.
 */
package soltabex.helpadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ComandoDuvidasTest extends ServidorTeste {
	private static final String STAFF = "helpadvanced-dv.staff";

	@Test
	public void listaDuvidasSoParaStaff() throws Exception {
		// Only Leo holds the staff permission, so only he is expected to get the 54-slot list. Lia
		// gets the no-permission message and the console gets the players-only one. The doubt just
		// sent is proximoNrDuvida - 1 because /duvida post-increments the counter.
		String saida = executar("join Lia", "join Leo " + STAFF, "Lia /duvida Onde fica o spawn?", "Leo /duvidas", "Lia /duvidas", "console /duvidas");
		contem(saida, "[Leo] opened \"§8 Duvidas\" (54 slots)", "4: NAME_TAG:0 \"§6 Duvidas dos Jogadores\"", "49: ARROW:0 \"§6 Fechar\"",
				"\"§b §l Dúvida de Lia\" [§6 N.º da Dúvida: " + (ComandosBasicos.proximoNrDuvida - 1) + ", §6 Jogador: Lia, §6 Dúvida: Onde fica o spawn?",
				"Clique para outras funções!] owner Lia\n", "[Lia] message: §c Você não tem permissão para isso!", "[console] message: §c Apenas para Jogadores");
	}

	@Test
	public void painelAlternaDuvidas() throws Exception {
		String saida = executar("join Rui " + STAFF + " helpadvanced-dv.disableAllDoubts", "join Eva " + STAFF, "Eva /duvidas painel", "Rui /duvidas painel", "Rui click own PAPER");
		assertFalse(saida.contains("error"));
		// Everything printed before Rui opened his panel belongs to Eva. Eva lacks
		// helpadvanced-dv.disableAllDoubts, so her panel must show no WOOL switch at slot 40,
		// while Rui's panel does.
		assertFalse(saida.substring(0, saida.indexOf("[Rui] opened")).contains("40: WOOL"));
		contem(saida, "21: STAINED_GLASS_PANE:5 \"§6 Dúvidas do jogador habilitadas!\"", "23: PAPER:0 \"§6 Respostas de Rui\" [ , §a Total: §e0",
				"40: WOOL:5 \"§6 Dúvidas do servidor habilitadas!\"", "sound ANVIL_LAND", "owner Rui\n");

		// Clicking 21 turns doubts off for Rui alone, and clicking 40 turns them off server-wide.
		// Reopening the panel must show both items with durability 14 instead of 5.
		contem(executar("Rui click 21", "Rui click 40", "Rui /duvidas painel"), "[Rui] title: §c Dúvidas desativadas para você!",
				"21: STAINED_GLASS_PANE:14 \"§6 Dúvidas do jogador desabilitadas!\"", "40: WOOL:14 \"§6 Dúvidas do servidor desabilitadas!\"");
		assertFalse(ComandoDuvidas.duvidasServidorOn);

		// The same two clicks switch both back, and slot 49 closes the menu. duvidasServidorOn is
		// static, so leaving it false would make /duvida refuse doubts in later tests.
		contem(executar("Rui click 21", "Rui click 40", "Rui click 49"), "[Rui] title: §a Dúvidas ativadas para você!", "sound CLICK", "[Rui] closed the inventory");
		assertTrue(ComandoDuvidas.duvidasServidorOn);
	}

	@Test
	public void duvidasFrequentes() throws Exception {
		// "own PAPER" makes StandInServer pass a new PAPER stack instead of a slot of the open
		// menu. None of these clicks may cause a handler error.
		String menus = executar("join Ivo", "Ivo /duvidas frequentes", "Ivo click own PAPER", "Ivo click 22", "Ivo click own PAPER");
		assertFalse(menus.contains("error"));
		contem(menus, "[Ivo] opened \"§8 Dúvidas frequentes\" (54 slots)",
				"20: COMPASS:0 \"§b Servidor\"", "[Ivo] opened \"§c Regras\" (54 slots)", "20: BOOK:0 \"§7 Pergunta: Posso usar hack?\" [ , §7 R: §c Não! O uso de hack dá banimento.]");
		// Inside a category, slot 49 goes back to the frequent-doubts menu; in that menu, slot 49
		// closes it.
		contem(executar("Ivo click 49", "Ivo click 49"), "[Ivo] opened \"§8 Dúvidas frequentes\"", "[Ivo] closed the inventory");

		// The flag is changed in memory only and restored at once, so other tests still see
		// frequent doubts enabled. The output must be exactly the disabled message.
		Main.configDuvidasFrequentes.getConfig().set("enableFrequentlyDoubts", false);
		String saida = executar("Ivo /duvidas frequentes");
		Main.configDuvidasFrequentes.getConfig().set("enableFrequentlyDoubts", true);
		assertEquals("[Ivo] message: §c As dúvidas frequentes estão desativadas!\n", saida);
	}

	@Test
	public void argumentoInvalidoMostraUso() throws Exception {
		// replaceFirst drops the first printed line, which is Ivo's join line, leaving only the
		// invalid-argument message and the usage.
		assertEquals("[Ivo] message: §c Argumento inválido!\n[Ivo] message: /duvidas [frequentes|painel]\n", executar("join Ivo", "Ivo /duvidas xyz").replaceFirst(".*\n", ""));
	}

	@Test
	public void finalizarETeleportarDuvida() throws Exception {
		// The text after "Mia joined at " is Mia's location, which a teleport to her must print.
		// Mia's doubt is sent before Teo's, so its number is proximoNrDuvida - 2.
		String lugarMia = executar("join Mia", "join Teo", "join Gil " + STAFF, "Mia /duvida Como volto ao spawn?", "Teo /duvida Tem loja?").split("Mia joined at ")[1].split("\n")[0];
		// The list is expected to show the doubt at index i of duvidasList in slot 9 + i. Mia's
		// doubt is second to last, at index size - 2. With only these two doubts, size is 2, so
		// Mia's slot is 9 and Teo's is 10.
		int slotMia = ComandosBasicos.duvidasList.size() + 7;
		// Opening Mia's doubt gives a 45-slot menu. Its slot 19 finishes the doubt, and its lore
		// carries the number with no space after the colon. Slot 25 teleports Gil to Mia, and Mia
		// gets a title.
		contem(executar("Gil /duvidas", "Gil click " + slotMia, "Gil click 25"), "[Gil] opened \"§8 Duvida\" (45 slots)",
				"19: WOOL:0 \"§6 Finalizar dúvida\" [§6 N.º da Dúvida:" + (ComandosBasicos.proximoNrDuvida - 2), "[Gil] teleported to " + lugarMia + "\n",
				"[Mia] title: §6 Gil chegou! | subtitle: §7 Gil veio ajudar com a sua dúvida.");

		// Ari opens Mia's doubt before Gil finishes it and clicks finish only afterwards. Ari must
		// get the not-found message and no success message, and Gil's panel total must read 1.
		String saida = executar("join Ari " + STAFF, "Ari /duvidas", "Ari click " + slotMia, "Gil /duvidas", "Gil click own PAPER", "Gil click " + slotMia,
				"Gil click own PAPER", "Gil click 19", "Ari click 19", "Gil /duvidas painel");
		assertFalse(saida.contains("error") || saida.contains("[Ari] message: §a"));
		contem(saida, "[Gil] message: §a Você finalizou esta Dúvida!", "[Ari] message: §c Não há dúvida com esse número!", "[Mia] title: §a Dúvida finalizada por Gil", "§a Total: §e1");
		// Finishing saves listaTopAjudantes.yml at once. ServidorTeste emptied the data folder, so
		// Gil's count started from 0.
		contem(new String(Files.readAllBytes(new File("plugins/HelpAdvanced/listaTopAjudantes.yml").toPath()), "UTF-8"), "Gil: 1");

		// Mia's doubt is gone, so Teo's is now last, at index size - 1: slot size - 1 + 9.
		int slotTeo = ComandosBasicos.duvidasList.size() + 8;
		// With Teo offline, the teleport button must answer with the offline message as the last
		// output.
		assertTrue(executar("quit Teo", "Gil /duvidas", "Gil click " + slotTeo, "Gil click 25").endsWith("[Gil] message: §c Este jogador está offline!\n"));
		// Slot 40 of the doubt menu goes back to the list, which must still hold Teo's doubt and
		// no longer Mia's.
		saida = executar("Gil click 40");
		contem(saida, "[Gil] opened \"§8 Duvidas\"", "Dúvida de Teo");
		assertFalse(saida.contains("Dúvida de Mia"));
		// Gil's list was opened before Ari finished Teo's doubt, so it still shows that doubt.
		// Clicking it then must give not-found.
		contem(executar("Ari /duvidas", "Ari click " + slotTeo, "Ari click 19", "Gil click " + slotTeo), "[Gil] message: §c Não há dúvida com esse número!");
	}

	@Test
	public void numeroLidoDasDuasFormasDeLore() {
		assertEquals(Integer.valueOf(5), ComandosBasicos.getNrDuvidaByLore(Arrays.asList("§6 N.º da Dúvida: 5", "x")));
		// Both lore forms must parse: with a space after the colon, as in the list, and without
		// one, as on the finish button.
		assertEquals(Integer.valueOf(12), ComandosBasicos.getNrDuvidaByLore(Arrays.asList("§6 N.º da Dúvida:12")));
	}
}
