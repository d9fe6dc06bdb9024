// Stand-in for the app's backend server (which can't be had): the images behind the image addresses it gives out.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Each image address the stand-in gives out (the bulletin icon, shop photos, adverts, insurers'
 * logos, uploads) is answered from then on with one small PNG of a plain colour made here: its
 * path is registered on the server's dispatcher, as InsuranceHandler serves its policy PDFs.
 */
final class ImageHandler {
    private ImageHandler() {
    }

    /** A 32x32 PNG of one colour (the app's green). */
    static final byte[] PNG = png(32, 0x28AB8F);

    static byte[] png(int size, int rgb) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Serves the PNG at this address (none for an empty one) and gives the address back. */
    static String serve(String url) {
        BackendServer server = BackendServer.current();
        if (server != null && !url.isEmpty()) {
            server.getDispatcher().register(Dispatcher.PATH, url.replaceFirst("^\\w+://[^/]*", "").replaceFirst("[?#].*", ""),
                    (req, st) -> new DiagnosisHandler.FileReply(PNG, "image/png"));
        }
        return url;
    }
}
