// Stand-in for ML Kit's Chinese script options (Google Maven only): tesseract's simplified Chinese.
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class ChineseTextRecognizerOptions : TextRecognizerOptionsInterface("chi_sim")
