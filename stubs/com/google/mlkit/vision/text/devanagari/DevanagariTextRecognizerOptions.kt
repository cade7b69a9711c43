// Stand-in for ML Kit's Devanagari script options (Google Maven only): tesseract's Hindi.
package com.google.mlkit.vision.text.devanagari

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class DevanagariTextRecognizerOptions : TextRecognizerOptionsInterface("hin")
