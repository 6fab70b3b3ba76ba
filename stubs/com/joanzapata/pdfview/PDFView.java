// Plain stand-in for the PDF renderer com.joanzapata.pdfview.PDFView, written for this project: it does not render PDFs.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;

/** Shows the name of the document it was asked to load instead of its pages; a missing or non-PDF asset fails to load. */
public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, true);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file.getPath(), false);
    }

    /** The load options the app sets; load() shows the document name. */
    public class Configurator {
        private final String name;
        private final boolean asset;

        Configurator(String name, boolean asset) {
            this.name = name;
            this.asset = asset;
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
            byte[] head = new byte[5];
            if (!asset) {
                setText(new File(name).getName());
                return;
            }
            try (java.io.InputStream in = getContext().getAssets().open(name)) {
                if (in.read(head) != 5 || !"%PDF-".equals(new String(head, "US-ASCII"))) {
                    throw new IllegalStateException("not a PDF: " + name);
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot open " + name, e);
            }
            setText(new File(name).getName());
        }
    }
}
