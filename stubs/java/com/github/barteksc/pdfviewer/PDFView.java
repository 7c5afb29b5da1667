// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer: not served, and its PDFium core is native code
// for Android only). No PDF renderer is rebuilt: load() reads the document, checks the "%PDF-" header, counts the page
// objects it can see ("/Type /Page") and shows the file name and page count as text (also its content description).
// A missing file or one that is not a PDF goes to the OnErrorListener instead.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] lines = new String[0];
    private float spacing;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + spacing;
        for (String line : lines) {
            y += paint.getTextSize();
            canvas.drawText(line, getPaddingLeft() + spacing, y, paint);
            y += spacing;
        }
    }

    public class Configurator {
        private final Uri uri;
        private int spacing;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /** The gap between pages, in dp; here the gap around the lines of text. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                        : getContext().getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        throw new IOException("Cannot open " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("Not a PDF document: " + uri.getLastPathSegment());
                }
                int pages = 0;
                for (Matcher matcher = PAGE.matcher(text); matcher.find(); ) {
                    pages++;
                }
                PDFView.this.spacing = spacing * getResources().getDisplayMetrics().density;
                lines = new String[] {uri.getLastPathSegment(), pages == 1 ? "1 page" : pages + " pages"};
                setContentDescription(lines[0] + ", " + lines[1]);
                invalidate();
            } catch (IOException | SecurityException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }
}
