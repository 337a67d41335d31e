/*
 * Tests the random-sound screen: the name matches the id passed in "numaleatorio", playback loops
 * and is released, sharing and favourites follow the sound on screen, and a new draw never repeats
 * the current one.
 */
package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AleatorioTest extends Pruebas {

	private static Aleatorio abrir() {
		MainSonidosRelajantes menu = menu();
		return siguiente(menu, R.id.btnaleatorio, Aleatorio.class);
	}

	private static int idDe(String nombre) {
		return consultar("select _id from todos where nombre = ?", nombre).getInt(0);
	}

	@Test
	public void abreElSonidoDelMenuSuenaYComparteElQueSeVe() {
		Aleatorio aleatorio = abrir();
		assertEquals(aleatorio.getIntent().getIntExtra("numaleatorio", 0), idDe(texto(aleatorio, R.id.nombre)));
		comprobarVolumen(aleatorio, R.id.seekBar3);
		pulsar(aleatorio, R.id.play);
		assertTrue(sonando(aleatorio.playr) && aleatorio.playr.isLooping());
		pulsar(aleatorio, R.id.stop);
		assertTrue(liberado(aleatorio.playr));
		pulsar(aleatorio, R.id.aleat);
		pulsar(aleatorio, R.id.compartircoctel);
		// The chooser's EXTRA_INTENT holds the send intent, and its text quotes the name shown
		// after the draw.
		Intent envio = shadowOf(aleatorio).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("\"" + texto(aleatorio, R.id.nombre) + "\""));
		pulsar(aleatorio, R.id.play);
		pulsar(aleatorio, R.id.btnvolver2);
		assertTrue(liberado(aleatorio.playr));
		assertTrue(aleatorio.isFinishing());
	}

	@Test
	public void favoritoGuardaElSonidoQueSeVe() {
		Aleatorio aleatorio = abrir();
		int primero = idDe(texto(aleatorio, R.id.nombre));
		pulsar(aleatorio, R.id.aleat);
		pulsar(aleatorio, R.id.btnfavorito);
		assertEquals("1", favorito(idDe(texto(aleatorio, R.id.nombre))));
		// The first sound stays unmarked because the favourite follows the sound on screen, not
		// the one the intent opened.
		assertEquals("0", favorito(primero));
		assertEquals("Sonido guardado a favoritos", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nuncaRepiteElSonidoQueSeVe() {
		// Draws are random, so 40 screens of 6 draws each give 240 chances for a repeat to show.
		for (int vez = 0; vez < 40; vez++) {
			Aleatorio aleatorio = abrir();
			for (int i = 0; i < 6; i++) {
				String anterior = texto(aleatorio, R.id.nombre);
				pulsar(aleatorio, R.id.aleat);
				assertNotEquals(anterior, texto(aleatorio, R.id.nombre));
			}
		}
	}
}
