// Plain stand-in for the PDF renderer com.joanzapata.pdfview.PDFView, written for this project: it does not render PDFs.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;

/** Shows the name of the document it was asked to load instead of its pages. */
public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file.getName());
    }

    /** The load options the app sets; load() shows the document name. */
    public class Configurator {
        private final String name;

        Configurator(String name) {
            this.name = name;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public void load() {
            setText(name);
        }
    }
}
