/*
 * Stand-in for the native library of the photo-filter SDK (not served by any registry here).
 * ImageEditor and StickerAndTextActivity load it in their static blocks; the stand-in filters do
 * their pixel work in Java, so it binds no native method.
 */
