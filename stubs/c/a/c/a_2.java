// Stand-in for the barcode format enum (shrunk name c.a.c.a_2); names match zxing's BarcodeFormat.
package c.a.c;

public enum a_2 {
    QR_CODE
}
