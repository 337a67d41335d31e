/*
 * Tests the player opened from the favourites list: it shows the marked sound, loops it, counts
 * down a chosen time and stops at zero, and releases the player on stop, back or recreation.
 * Unmarking a sound drops it from the list.
 */
package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavoritoVerTest extends Pruebas {

	/** Abre el primer favorito desde la lista de favoritos, con los sonidos dados marcados */
	private static FavoritoVer abrir(Object... ids) {
		MainSonidosRelajantes menu = menu();
		for (Object id : ids) {
			// Rows are marked straight in the database before the favourites screen opens, so that
			// screen reads them when it is created.
			bd().execSQL("update todos set favorito = ? where _id = ?", new Object[] {"1", id});
		}
		return siguiente(tocar(siguiente(menu, R.id.btnfavoritos, Favoritos.class), R.id.listviewfav, 0), FavoritoVer.class);
	}

	@Test
	public void playStopCuentaAtrasYAtras() {
		FavoritoVer ver = abrir(5);
		assertEquals("Sonidos bajo el mar", texto(ver, R.id.nombre));
		assertEquals(R.drawable.underwatersounds, imagen(ver, R.id.imgsonidofav));
		comprobarVolumen(ver, R.id.seekBar2);
		// Spinner position 1 is a one-minute countdown: 60 minus the 2 seconds waited gives
		// 00:00:58, and 60 more seconds end it.
		elegirTiempo(ver, 1);
		pulsar(ver, R.id.play);
		assertTrue(sonando(ver.playr) && ver.playr.isLooping());
		assertEquals(R.raw.underwatersounds2, shadowOf(ver.playr).getSourceResId());
		esperar(2);
		assertEquals("00:00:58", texto(ver, R.id.tiempo3));
		esperar(60);
		assertFalse(sonando(ver.playr));
		assertEquals("", texto(ver, R.id.tiempo3));
		pulsar(ver, R.id.play);
		pulsar(ver, R.id.stop);
		assertTrue(liberado(ver.playr));
		pulsar(ver, R.id.play);
		atras(ver);
		assertFalse(sonando(ver.playr));
		assertTrue(ver.isFinishing());
		siguiente(ver, Favoritos.class);
		// With no ids given, sound 5, marked earlier in this test, is still the first favourite.
		ver = abrir();
		pulsar(ver, R.id.play);
		ver.recreate();
		esperar(0);
		assertTrue(liberado(ver.playr));
	}

	@Test
	public void quitarFavoritoLoSacaDeLaLista() {
		FavoritoVer ver = abrir(2, 6);
		pulsar(ver, R.id.btnfavorito);
		assertEquals("0", favorito(2));
		assertEquals("Sonido borrado de favoritos", ShadowToast.getTextOfLatestToast());
		pulsar(ver, R.id.btnvolver2);
		assertTrue(ver.isFinishing());
		assertEquals("Sonido del mar;", nombres(siguiente(ver, Favoritos.class), R.id.listviewfav));
	}
}
