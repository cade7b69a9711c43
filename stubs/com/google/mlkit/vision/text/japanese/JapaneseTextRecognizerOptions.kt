// Stand-in for ML Kit's Japanese script options (Google Maven only): tesseract's Japanese.
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class JapaneseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface("jpn") {
    class Builder {
        fun build() = JapaneseTextRecognizerOptions()
    }
}
