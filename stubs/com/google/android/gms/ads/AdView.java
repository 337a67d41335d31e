/*
 * Sustituto del AdView del SDK de anuncios de Google (un servicio de anuncios, que no se reconstruye).
 * Es una vista simple que los layouts inflan como una banda de color; no carga ni muestra anuncios.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		// Sin servicio de anuncios: la banda se queda como está
	}
}
