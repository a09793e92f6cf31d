// Stand-in for GPUImage's GPUImageToneCurveFilter (jp.co.cyberagent.android.gpuimage 1.3.0, whose OpenGL renderer
// cannot run under Robolectric): reads a Photoshop curve file (.acv: version, curve count, then per curve its point
// count and (output, input) pairs 0..255; curve 0 is the composite, 1..3 red, green, blue), fits a natural cubic
// spline through each curve's points and maps each pixel's channels through its channel curve, then the composite.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    private int[] mRgb = identity();
    private int[] mRed = identity();
    private int[] mGreen = identity();
    private int[] mBlue = identity();

    public GPUImageToneCurveFilter() {
    }

    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort(); // version
            int curves = in.readShort();
            int[][] tables = new int[curves][];
            for (int c = 0; c < curves; c++) {
                int count = in.readShort();
                double[] xs = new double[count];
                double[] ys = new double[count];
                for (int p = 0; p < count; p++) {
                    ys[p] = in.readShort();
                    xs[p] = in.readShort();
                }
                tables[c] = spline(xs, ys);
            }
            if (curves > 0) mRgb = tables[0];
            if (curves > 1) mRed = tables[1];
            if (curves > 2) mGreen = tables[2];
            if (curves > 3) mBlue = tables[3];
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    int filterPixel(int argb) {
        // Each channel goes through its own curve and then through the composite curve; the
        // library instead adds both curves' offsets from the identity, taken at the same input, so
        // results differ when both are set. Example: red maps 100 to 120 and the composite maps
        // 100 to 110 and 120 to 135, giving 135 here but 100 + 20 + 10 = 130 in the library.
        int r = mRgb[mRed[(argb >> 16) & 0xff]];
        int g = mRgb[mGreen[(argb >> 8) & 0xff]];
        int b = mRgb[mBlue[argb & 0xff]];
        return (argb & 0xff000000) | (r << 16) | (g << 8) | b;
    }

    private static int[] identity() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        return table;
    }

    /** The 256-entry table of the natural cubic spline through the points (xs ascending), flat outside them. */
    private static int[] spline(double[] xs, double[] ys) {
        int n = xs.length;
        if (n < 2) {
            return identity();
        }
        double[] m = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            double p = sig * m[i - 1] + 2;
            m[i] = (sig - 1) / p;
            double d = (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6 * d / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        m[n - 1] = 0;
        for (int k = n - 2; k >= 0; k--) {
            m[k] = m[k] * m[k + 1] + u[k];
        }
        int[] table = new int[256];
        int seg = 0;
        for (int x = 0; x < 256; x++) {
            double y;
            if (x <= xs[0]) {
                y = ys[0];
            } else if (x >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (x > xs[seg + 1]) {
                    seg++;
                }
                double h = xs[seg + 1] - xs[seg];
                double a = (xs[seg + 1] - x) / h;
                double b = (x - xs[seg]) / h;
                y = a * ys[seg] + b * ys[seg + 1] + ((a * a * a - a) * m[seg] + (b * b * b - b) * m[seg + 1]) * h * h / 6;
            }
            table[x] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
