/*
 * Shows a confetti splash, then after a pause on a background thread opens Splashscrren2 and
 * closes itself. The timer starts before the confetti is built and runs independently of it.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Splashscreen extends AppCompatActivity {
    KonfettiView konfettiView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        konfettiView = findViewById(R.id.viewKonfetti);
        openScreen();

        // Particles start just above the top edge, across a span from 50 px left of the screen to
        // 50 px past its right side. They fly in any direction from 0 to 359 degrees, fade, and
        // live 2000 ms, and the stream runs for 5000 ms.
        konfettiView.build()
                .addColors(Color.CYAN, Color.GRAY, Color.BLUE, Color.BLACK)
                .addShapes(Shape.CIRCLE)
                .setDirection(0.0, 359.0)
                .setSpeed(2f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.CIRCLE, Shape.RECT)
                .addSizes(new Size(10, 12f))
                .setPosition(-50f, getResources().getDisplayMetrics().widthPixels + 50f, -50f, -50f)
                .stream(250, 5000L);
    }
    public void openScreen(){

        Thread logotimer=new Thread(){
            public void  run()
            {

                int logoTimer = 0;
                try {
                    // Each pass sleeps 200 ms but adds only 100, so reaching 3000 takes 30 passes,
                    // about 6 seconds.
                    while (logoTimer < 3000) {
                        sleep(200);
                        logoTimer = logoTimer + 100;

                    }

                    startActivity(new Intent(Splashscreen.this, Splashscrren2.class));
                    finish();
                } catch (InterruptedException e) {
                    // An interrupted wait skips the jump, so the splash stays open.
                    e.printStackTrace();
                }
            }



        };
        logotimer.start();
    }
}
