/*
 * Keeps process-wide default and current styling values for drawing, markup, comment, shape and
 * selection tools. All of them are mutable members of one companion object, so every caller reads
 * and writes the same state without creating an instance. StyleObject supplies three style
 * properties, and each nested subclass overrides some of them with its own starting values; one
 * instance of each is created and held in a matching var. Companion properties initialize in the
 * order written, so the default colors and thickness are set before those instances read them.
 * Changes made to any instance last until the process ends or the var is reassigned.
 */
package com.artifex.sonui.phoenix

import android.graphics.Color

class StyleFormatterSettings
{
    companion object
    {
        // Base for every tool style. A subclass that does not override a property keeps the
        // companion default, so Highlight, for example, still reports strokeThickness 2.0f.
        open class StyleObject
        {
            // Each initializer copies a companion value into this instance's own field, so a later
            // edit to one instance's value does not reach any other instance.
            open var strokeThickness = defaultStrokeThickness
            open var strokeColor = defaultDrawingColor
            open var fillColor = transparentColor
        }

        // Starts as null and nothing in this file assigns it, so readers must handle the null
        // case.
        var selectedStyleObject : StyleObject? = null
        // This is a plain val rather than a const, so it lives in a field filled during companion
        // initialization. It and the two colors below must stay above the instance vars; otherwise
        // constructors such as FreeDrawing() would read 0.0f and 0 instead.
        val defaultStrokeThickness = 2.0f
        // The string is in #AARRGGBB form, and the leading FF alpha makes the color fully opaque.
        val defaultDrawingColor : Int = Color.parseColor("#FF4890f4")
        // Alpha 00 makes this fully transparent. It serves as the fill of the stroke-only styles
        // and as the starting text background.
        val transparentColor    : Int = Color.parseColor("#00000000")

        // Text foreground and background are kept apart from the Text style object below. The
        // background reuses transparentColor, which must therefore be declared first.
        var textColorFG : Int = Color.parseColor("#FF000000")
        var textColorBG : Int = transparentColor

        // Each var holds the one shared style for its tool. Assigning a new instance resets that
        // tool to its class defaults, while setting a property on the existing instance changes it
        // in place for every reader.
        var freeDrawing         = FreeDrawing()
        var line                = Line()
        var rectangle           = Rectangle()
        var ellipse             = Ellipse()
        var polygon             = Polygon()
        var polyline            = Polyline()
        var highlight           = Highlight()
        var underline           = Underline()
        var squiggle            = Squiggle()
        var strikethrough       = Strikethrough()
        var note                = Note()
        var text                = Text()
        var callout             = CallOut()
        var caret               = Caret()
        var shapeGeneral         = ShapeGeneral()
        var shapeSpeechBubbleRound= ShapeSpeechBubbleRound()
        var shapeSpeechBubbleSquare= ShapeSpeechBubbleSquare()
        var shapeSquareRounded   = ShapeSquareRounded()
        var shapeSquare          = ShapeSquare()
        var shapeCircle          = ShapeCircle()
        var shapeTriangle1       = ShapeTriangle1()
        var shapeTriangle2       = ShapeTriangle2()
        var shapePentagon        = ShapePentagon()
        var shapeStar            = ShapeStar()
        var shapeDiamond         = ShapeDiamond()
        var shapeLargeArrow_1    = ShapeLargeArrow_1()
        var shapeLargeArrow_2    = ShapeLargeArrow_2()
        var shapeLine            = ShapeLine()
        var shapeLineArrow       = ShapeLineArrow()
        var shapeTextBox         = ShapeTextBox()
        var selection            = Selection()


        //Drawing mode classes
        class FreeDrawing : StyleObject()
        {
            // These repeat the base class values exactly, so this style starts identical to a
            // plain StyleObject; the same holds for Line, Rectangle, Ellipse, Polygon and
            // Polyline.
            override var strokeThickness = defaultStrokeThickness
            override var strokeColor = defaultDrawingColor
            override var fillColor = transparentColor
        }

        class Line : StyleObject()
        {
            override var strokeThickness = defaultStrokeThickness
            override var strokeColor = defaultDrawingColor
            override var fillColor = transparentColor
        }

        class Rectangle : StyleObject()
        {
            override var strokeThickness = defaultStrokeThickness
            override var strokeColor = defaultDrawingColor
            override var fillColor = transparentColor
        }

        class Ellipse : StyleObject()
        {
            override var strokeThickness = defaultStrokeThickness
            override var strokeColor = defaultDrawingColor
            override var fillColor = transparentColor
        }

        class Polygon : StyleObject()
        {
            override var strokeThickness = defaultStrokeThickness
            override var strokeColor = defaultDrawingColor
            override var fillColor = transparentColor
        }

        class Polyline : StyleObject()
        {
            override var strokeThickness = defaultStrokeThickness
            override var strokeColor = defaultDrawingColor
            override var fillColor = transparentColor
        }

        //Markup mode classes
        class Highlight : StyleObject()
        {
            /**
             * The markup and comment classes override only the colors, so their stroke thickness
             * stays at the inherited 2.0f.
             */
            override var strokeColor = Color.parseColor("#FFeff464")
            override var fillColor = transparentColor
        }

        class Underline : StyleObject()
        {
            override var strokeColor = Color.parseColor("#FF000000")
            override var fillColor = transparentColor
        }

        class Squiggle : StyleObject()
        {
            override var strokeColor = Color.parseColor("#FF00cc00")
            override var fillColor = transparentColor
        }

        class Strikethrough : StyleObject()
        {
            override var strokeColor = Color.parseColor("#FF000000")
            override var fillColor = transparentColor
        }

        //Comment mode classes
        class Note : StyleObject()
        {
            /**
             * Unlike the other comment styles, Note starts with an opaque fill instead of
             * transparentColor.
             */
            override var fillColor = Color.parseColor("#FFeeca5c")
            override var strokeColor = Color.parseColor("#FF111111")
        }

        class Text : StyleObject()
        {
            override var strokeColor = Color.parseColor("#FF000000")
            override var fillColor = transparentColor
        }

        class CallOut : StyleObject()
        {
            override var strokeColor = Color.parseColor("#FF000000")
            override var fillColor = transparentColor
        }

        class Caret : StyleObject()
        {
            override var strokeColor = Color.parseColor("#FF000000")
            override var fillColor = transparentColor
        }

        //Shape mode classes
        class ShapeGeneral: StyleObject()
        {
            /**
             * Shape styles swap the drawing defaults: the fill takes defaultDrawingColor and the
             * stroke is opaque black, the same value textColorFG starts with.
             */
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeSpeechBubbleRound: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeSpeechBubbleSquare: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeSquare: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeSquareRounded: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeCircle: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeTriangle1: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeTriangle2: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapePentagon: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeStar: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeDiamond: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeLargeArrow_1: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeLargeArrow_2: StyleObject()
        {
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        class ShapeLine: StyleObject()
        {
            /**
             * The two line shapes revert to stroke-only styling, with a transparent fill and
             * defaultDrawingColor as the stroke, like the drawing-mode classes.
             */
            override var fillColor = transparentColor
            override var strokeColor = defaultDrawingColor
        }

        class ShapeLineArrow: StyleObject()
        {
            override var fillColor = transparentColor
            override var strokeColor = defaultDrawingColor
        }

        class ShapeTextBox: StyleObject()
        {
            /**
             * The text box shape starts with the same fill and stroke as the other filled shapes,
             * separately from textColorFG and textColorBG.
             */
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }

        //Selection mode classes
        class Selection: StyleObject()
        {
            /**
             * Selection starts with the same fill and stroke as the filled shape styles, and like
             * them keeps the inherited 2.0f thickness.
             */
            override var fillColor = defaultDrawingColor
            override var strokeColor = Color.parseColor("#FF000000")
        }
    }
}
