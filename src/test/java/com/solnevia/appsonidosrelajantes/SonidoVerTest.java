/*
 * Tests the player opened from the All list: looping playback with a countdown that stops it, a
 * second play keeping the same player, and a new time choice stopping playback. It also covers the
 * volume bar, next and previous held within the list, favourites, sharing and leaving the screen.
 */
package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SonidoVerTest extends Pruebas {

	@Test
	public void playEnBucleConCuentaAtrasYStop() {
		SonidoVer ver = sonido(0);
		assertEquals("Lluvia relajante", texto(ver, R.id.nombre));
		assertEquals(R.drawable.rainrelaxation, imagen(ver, R.id.imgsonido));
		// Pressing stop before any play must not throw.
		pulsar(ver, R.id.stop);
		elegirTiempo(ver, 1);
		pulsar(ver, R.id.play);
		MediaPlayer primero = ver.playr;
		assertTrue(sonando(primero) && primero.isLooping());
		assertEquals(R.raw.rainrelaxation1, shadowOf(primero).getSourceResId());
		esperar(2);
		assertEquals("00:00:58", texto(ver, R.id.tiempo));
		// A second play while playing keeps the same MediaPlayer rather than creating another.
		pulsar(ver, R.id.play);
		assertSame(primero, ver.playr);
		pulsar(ver, R.id.stop);
		assertTrue(liberado(primero));
		assertEquals("", texto(ver, R.id.tiempo));
		pulsar(ver, R.id.play);
		// 61 seconds passes the one-minute countdown, after which playback has stopped and the
		// time is cleared.
		esperar(61);
		assertFalse(sonando(ver.playr));
		assertEquals("", texto(ver, R.id.tiempo));
	}

	@Test
	public void sinTiempoNoHayCuentaYCambiarloPara() {
		SonidoVer ver = sonido(0);
		pulsar(ver, R.id.play);
		esperar(2);
		assertTrue(sonando(ver.playr));
		assertEquals("", texto(ver, R.id.tiempo));
		// Choosing a time stops what is playing; position 3 then counts from ten minutes, showing
		// 00:09:59 after one second.
		elegirTiempo(ver, 3);
		assertFalse(sonando(ver.playr));
		pulsar(ver, R.id.play);
		esperar(1);
		assertEquals("00:09:59", texto(ver, R.id.tiempo));
		elegirTiempo(ver, 2);
		assertFalse(sonando(ver.playr));
		assertEquals("", texto(ver, R.id.tiempo));
	}

	@Test
	public void volumen() {
		comprobarVolumen(sonido(0), R.id.seekBar);
	}

	@Test
	public void siguienteYAnteriorRecorrenLosSonidosSinSalirse() {
		// Row 6 is Delfines, next moves to the last sound, and a further next stays there.
		SonidoVer ver = sonido(6);
		pulsar(ver, R.id.play);
		pulsar(ver, R.id.btnsiguiente);
		assertFalse(sonando(ver.playr));
		assertEquals("Sonidos del bosque", texto(ver, R.id.nombre));
		assertEquals(R.drawable.rainforest, imagen(ver, R.id.imgsonido));
		pulsar(ver, R.id.btnsiguiente);
		assertEquals("Sonidos del bosque", texto(ver, R.id.nombre));
		// Seven presses reach the first sound, and the eighth checks that previous stops there.
		for (int i = 0; i < 8; i++) {
			pulsar(ver, R.id.btnanterior);
		}
		assertEquals("Lluvia relajante", texto(ver, R.id.nombre));
		pulsar(ver, R.id.btnsiguiente);
		assertEquals("Lluvia y truenos", texto(ver, R.id.nombre));
	}

	@Test
	public void favoritoGuardaElSonido() {
		// Row 2 is id 3, so only that row is marked, not id 2.
		SonidoVer ver = sonido(2);
		pulsar(ver, R.id.btnfavorito);
		assertEquals("1", favorito(3));
		assertEquals("0", favorito(2));
		assertEquals("Sonido guardado a favoritos", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void compartirCitaElSonido() {
		SonidoVer ver = sonido(3);
		pulsar(ver, R.id.compartircoctel);
		Intent selector = shadowOf(ver).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		assertEquals("Compartir vía:", selector.getStringExtra(Intent.EXTRA_TITLE));
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " text/plain Sonidos relajantes naturales",
				envio.getAction() + " " + envio.getType() + " " + envio.getStringExtra(Intent.EXTRA_SUBJECT));
		// Row 3 is Sonido del río, quoted in the shared text.
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("\"Sonido del río\""));
	}

	@Test
	public void volverYAtrasParanYCierran() {
		SonidoVer ver = sonido(0);
		pulsar(ver, R.id.play);
		pulsar(ver, R.id.btnvolver2);
		assertFalse(sonando(ver.playr));
		assertTrue(ver.isFinishing());
		ver = sonido(1);
		pulsar(ver, R.id.play);
		atras(ver);
		assertFalse(sonando(ver.playr));
		assertTrue(ver.isFinishing());
		ver = sonido(2);
		pulsar(ver, R.id.play);
		// Recreating the activity must release the player, and esperar(0) lets the main looper run
		// before the check.
		ver.recreate();
		esperar(0);
		assertTrue(liberado(ver.playr));
	}
}
