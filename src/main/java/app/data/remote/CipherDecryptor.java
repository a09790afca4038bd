/*
 * Turns an encrypted response body into JSON. It Base64-decodes the text, uses the first 16 bytes
 * as the AES-CBC IV and the rest as ciphertext, then undoes a reverse, Base64, reverse wrapping of
 * the plaintext. The result goes to StopJsonConverter.normalizeStop. Failures surface as
 * exceptions, which GsonResponseBodyConverter catches.
 */
package app.data.remote;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CipherDecryptor {

    private static final String STOP_KEY = "4c6f72656d20697073756d20646f6c6f";

    String decrypt(String text) throws InvalidAlgorithmParameterException, InvalidKeyException, UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {

        String ciphered = text.trim();

        // Arrays.copyOf cuts the UTF-8 bytes of STOP_KEY to 16 bytes, or pads them with zeros,
        // giving an AES-128 key.
        byte[] key = Arrays.copyOf(STOP_KEY.getBytes("UTF-8"), 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // With NoPadding, the ciphertext length must be a multiple of 16 bytes or doFinal throws
        // IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

        String ivTemp = ciphered;
        byte[] data = android.util.Base64.decode(ivTemp.getBytes("UTF-8"), android.util.Base64.NO_PADDING);

        // The first 16 bytes of the payload are the IV, the rest is the ciphertext
        IvParameterSpec ivSpec = new IvParameterSpec(Arrays.copyOf(data, 16));
        System.out.println(new String(ivSpec.getIV()));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        // A payload shorter than 16 bytes makes copyOfRange throw the unchecked
        // IllegalArgumentException, which the converter's catch-all also absorbs.
        byte[] decrypted = cipher.doFinal(Arrays.copyOfRange(data, 16, data.length));

        // The plaintext is a reversed Base64 string of the reversed JSON
        String decryptedText = new String(decrypted);
        String sb = new StringBuilder(decryptedText).reverse().toString();
        // Example: decrypted "=sXf" reversed is "fXs=", which Base64-decodes to "}{", and
        // reversing that gives "{}".
        byte[] base = android.util.Base64.decode(sb.getBytes(), android.util.Base64.DEFAULT);
        String lastString = new String(base);
        String finalString = new StringBuilder(lastString).reverse().toString();

        return StopJsonConverter.normalizeStop(finalString);
    }
}
