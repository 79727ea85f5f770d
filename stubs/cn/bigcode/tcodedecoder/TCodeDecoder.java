package cn.bigcode.tcodedecoder;

/**
 * Stand-in for the vendor's T-Code decoder (no registry serves it).
 */
public class TCodeDecoder {
}
