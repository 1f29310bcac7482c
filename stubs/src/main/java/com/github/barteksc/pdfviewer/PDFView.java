/*
 * Stand-in for the PDF viewer library's PDFView, which no registry here serves. It renders no PDF:
 * load() opens the asset and counts its pages, reports the load after the call as the library does,
 * and the view then draws one plain page shape where the sheet goes.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private final Paint paint = new Paint();
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /**
     * Draws one white rectangle once pages have been counted, where the library renders the actual
     * PDF pages.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) {
            canvas.drawRect(getWidth() / 8f, getHeight() / 16f, getWidth() * 7 / 8f,
                    getHeight() * 15 / 16f, paint);
        }
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        /**
         * Ignored in this stub, like swipeHorizontal and enableDoubletap; the library applies each
         * of these settings to the view.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Counts pages here by matching "/Type /Page" in the raw bytes, where the library parses
         * the whole document to render it.
         */
        public void load() {
            int pages = 0;
            try (InputStream in = getContext().getAssets().open(assetName)) {
                Scanner scanner = new Scanner(in, "ISO-8859-1");
                while (scanner.findWithinHorizon(PAGE, 0) != null) {
                    pages++;
                }
                if (pages == 0) {
                    throw new IOException("no pages");
                }
            } catch (IOException e) {
                Log.e("PDFView", "load error: " + assetName, e);
                return;
            }
            final int nbPages = pages;
            post(new Runnable() {
                @Override
                public void run() {
                    pageCount = nbPages;
                    invalidate();
                    onLoadCompleteListener.loadComplete(nbPages);
                    onPageChangeListener.onPageChanged(defaultPage, nbPages);
                }
            });
        }
    }
}
