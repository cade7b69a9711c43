// Stand-in for ML Kit's Korean script options (Google Maven only): tesseract's Korean.
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class KoreanTextRecognizerOptions : TextRecognizerOptionsInterface("kor")
