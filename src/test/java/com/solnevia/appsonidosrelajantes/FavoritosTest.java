package com.solnevia.appsonidosrelajantes;

import static org.junit.Assert.*;

import org.junit.Test;

public class FavoritosTest extends Pruebas {

	@Test
	public void listaSoloLosFavoritosYAbreUno() {
		MainSonidosRelajantes menu = menu();
		pulsar(menu, R.id.btnfavoritos);
		assertEquals("", nombres(siguiente(menu, Favoritos.class), R.id.listviewfav));
		bd().execSQL("update todos set favorito = ? where _id in (?, ?)", new Object[] {"1", 2, 6});
		pulsar(menu, R.id.btnfavoritos);
		Favoritos favoritos = siguiente(menu, Favoritos.class);
		assertEquals("Lluvia y truenos;Sonido del mar;", nombres(favoritos, R.id.listviewfav));
		tocar(favoritos, R.id.listviewfav, 1);
		assertTrue(favoritos.isFinishing());
		FavoritoVer ver = siguiente(favoritos, FavoritoVer.class);
		assertEquals("Sonido del mar", texto(ver, R.id.nombre));
		assertEquals(6, ver.getIntent().getIntExtra("idsonido", 0));
	}
}
