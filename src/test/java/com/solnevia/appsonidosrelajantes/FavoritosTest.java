/*
 * Checks that the favourites list starts empty, then shows only the marked rows and opens the
 * tapped one with its id.
 */
package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.*;

import org.junit.Test;

public class FavoritosTest extends Pruebas {

	@Test
	public void listaSoloLosFavoritosYAbreUno() {
		MainSonidosRelajantes menu = menu();
		assertEquals("", nombres(siguiente(menu, R.id.btnfavoritos, Favoritos.class), R.id.listviewfav));
		bd().execSQL("update todos set favorito = ? where _id in (?, ?)", new Object[] {"1", 2, 6});
		Favoritos favoritos = siguiente(menu, R.id.btnfavoritos, Favoritos.class);
		assertEquals("Lluvia y truenos;Sonido del mar;", nombres(favoritos, R.id.listviewfav));
		// Row 1 is id 6, Sonido del mar, and tapping it also finishes the list screen.
		tocar(favoritos, R.id.listviewfav, 1);
		assertTrue(favoritos.isFinishing());
		FavoritoVer ver = siguiente(favoritos, FavoritoVer.class);
		assertEquals("Sonido del mar", texto(ver, R.id.nombre));
		assertEquals(6, ver.getIntent().getIntExtra("idsonido", 0));
	}
}
