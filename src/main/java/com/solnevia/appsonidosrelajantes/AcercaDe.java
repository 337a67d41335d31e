package com.solnevia.appsonidosrelajantes;

import android.app.Activity;
import android.os.Bundle;

public class AcercaDe extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws once
		// content has been added.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); //Especifico que se muestre sin el título de la aplicación superpuesto en la parte superior
		setContentView(R.layout.acercade); //Cargo el layout con el nombre de la aplicación y el texto de "Acerca de"
	}
}
