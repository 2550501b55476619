/*
 * Converts chat message text into an AnnotatedString with light markdown styling. chatMarkdown
 * handles each line's bullet or heading prefix, then passes the rest to appendInline, which bolds
 * ** spans and sends each fragment to appendLinkified to wrap URLs in link annotations. All three
 * write to one builder, so every pushStyle must be popped before the next line starts.
 */
package com.renteria.app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

private val URL_RE = Regex("""(?:https?://|www\.)[^\s()<>\[\]]+[^\s()<>\[\].,;:!?'"]""")

/**
 * Formatted text for chat messages: renders inline **bold**, `*`/`-` bullets,
 * `#` headings (as bold lines) and bare http(s)/www URLs as tappable links.
 */
fun chatMarkdown(raw: String, linkColor: Color = Color.Unspecified): AnnotatedString = buildAnnotatedString {
    val lines = raw.split("\n")
    lines.forEachIndexed { i, line ->
        val bullet = Regex("""^\s*[*\-]\s+""").find(line)
        val h = Regex("""^\s*#{1,6}\s+""").find(line)
        when {
            // The bullet test runs before the heading test, so "- # x" renders as a bullet
            // followed by a literal "# x".
            bullet != null -> { append("\u2022  "); appendInline(line.substring(bullet.range.last + 1), linkColor) }
            h != null -> { pushStyle(SpanStyle(fontWeight = FontWeight.Bold)); appendInline(line.substring(h.range.last + 1), linkColor); pop() }
            else -> appendInline(line, linkColor)
        }
        // Newlines go only between lines, so the output has no trailing newline.
        if (i < lines.size - 1) append("\n")
    }
}

private fun AnnotatedString.Builder.appendInline(text: String, linkColor: Color) {
    // The lazy match pairs markers nearest first: "**a** and **b**" gives two bold spans, and an
    // unpaired "**" stays literal.
    val bold = Regex("""\*\*(.+?)\*\*""")
    var pos = 0
    bold.findAll(text).forEach { m ->
        if (m.range.first > pos) appendLinkified(text.substring(pos, m.range.first), linkColor)
        pushStyle(SpanStyle(fontWeight = FontWeight.Bold)); appendLinkified(m.groupValues[1], linkColor); pop()
        pos = m.range.last + 1
    }
    if (pos < text.length) appendLinkified(text.substring(pos), linkColor)
}

/** Append [text] turning bare http(s)/www URLs into tappable, underlined links. */
private fun AnnotatedString.Builder.appendLinkified(text: String, linkColor: Color) {
    var pos = 0
    URL_RE.findAll(text).forEach { m ->
        if (m.range.first > pos) append(text.substring(pos, m.range.first))
        val shown = m.value
        val href = if (shown.startsWith("www.", ignoreCase = true)) "https://$shown" else shown
        withLink(
            LinkAnnotation.Url(
                url = href,
                styles = TextLinkStyles(style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
            )
        ) { append(shown) }
        pos = m.range.last + 1
    }
    if (pos < text.length) append(text.substring(pos))
}
