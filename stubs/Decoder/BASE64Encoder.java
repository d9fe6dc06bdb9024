// Stand-in for Decoder.BASE64Encoder, the outside Base64 helper (a copy of sun.misc.BASE64Encoder
// shipped as a jar, not on Maven Central) that BitmapUtils imports. Standard Base64 with a line
// break every 76 characters, as that encoder writes.
package Decoder;

public class BASE64Encoder {

    public String encode(byte[] data) {
        String s = java.util.Base64.getEncoder().encodeToString(data);
        StringBuilder sb = new StringBuilder(s.length() + s.length() / 76 + 1);
        for (int i = 0; i < s.length(); i += 76) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(s, i, Math.min(s.length(), i + 76));
        }
        return sb.toString();
    }
}
