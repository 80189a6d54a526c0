// Shared part of the stand-in servers (CloudStandIn, CameraStandIn): reading the XML the app's
// clients send (org.w3c.dom) and writing the XML they read back.
package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Static helpers that parse request text into a DOM root element, look up descendant or direct
 * child elements with their trimmed text or integer values, and build reply XML strings by
 * escaping values, wrapping them in named elements, writing an element's children back as text,
 * and expanding a compact name=value, name(…) tree notation.
 */
final class Xml {
    static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    private Xml() {
    }

    /** The root element, or null when the text is no XML. */
    static Element parse(String text) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            return f.newDocumentBuilder().parse(new ByteArrayInputStream(text.trim().getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    /** The first descendant element of that name, or null. */
    static Element first(Element e, String name) {
        if (e == null) return null;
        NodeList list = e.getElementsByTagName(name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    /** The trimmed text of the first descendant of that name, or null. */
    static String text(Element e, String name) {
        Element c = first(e, name);
        return c == null ? null : c.getTextContent().trim();
    }

    static int num(Element e, String name, int def) {
        try {
            return Integer.parseInt(text(e, name));
        } catch (Exception x) {
            return def;
        }
    }

    /** All descendants of that name. */
    static List<Element> all(Element e, String name) {
        List<Element> out = new ArrayList<>();
        if (e == null) return out;
        NodeList list = e.getElementsByTagName(name);
        for (int i = 0; i < list.getLength(); i++) out.add((Element) list.item(i));
        return out;
    }

    /** The direct child elements. */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        if (e == null) return out;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    /** The element written back as text (its inner XML). */
    static String inner(Element e) {
        StringBuilder sb = new StringBuilder();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) write(n, sb);
        return sb.toString();
    }

    private static void write(Node n, StringBuilder sb) {
        if (n instanceof Element) {
            Element e = (Element) n;
            sb.append('<').append(e.getTagName());
            for (int i = 0; i < e.getAttributes().getLength(); i++) {
                Node a = e.getAttributes().item(i);
                sb.append(' ').append(a.getNodeName()).append("=\"").append(esc(a.getNodeValue())).append('"');
            }
            sb.append('>');
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) write(c, sb);
            sb.append("</").append(e.getTagName()).append('>');
        } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
            sb.append(esc(n.getNodeValue()));
        }
    }

    static String esc(Object v) {
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** &lt;name&gt;escaped value&lt;/name&gt;, or "" for a null value. */
    static String t(String name, Object value) {
        return value == null ? "" : "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    /** Name/value pairs as t() elements. */
    static String ts(Object... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) sb.append(t((String) pairs[i], pairs[i + 1]));
        return sb.toString();
    }

    /** &lt;name&gt;inner XML&lt;/name&gt; */
    static String x(String name, String inner) {
        return "<" + name + ">" + (inner == null ? "" : inner) + "</" + name + ">";
    }

    /**
     * XML from a compact tree notation: {@code a=1,b(c=2,d='x,y'),e()} gives
     * {@code <a>1</a><b><c>2</c><d>x,y</d></b><e></e>}.
     */
    static String tree(String notation) {
        StringBuilder out = new StringBuilder();
        tree(notation, new int[]{0}, out);
        return out.toString();
    }

    private static void tree(String s, int[] i, StringBuilder out) {
        while (i[0] < s.length() && s.charAt(i[0]) != ')') {
            int start = i[0];
            while (i[0] < s.length() && "=(),".indexOf(s.charAt(i[0])) < 0) i[0]++;
            String name = s.substring(start, i[0]).trim();
            char c = i[0] < s.length() ? s.charAt(i[0]) : ',';
            if (c == '(') {
                i[0]++;
                out.append('<').append(name).append('>');
                tree(s, i, out);
                out.append("</").append(name).append('>');
                i[0]++;
            } else if (c == '=') {
                i[0]++;
                String value;
                if (i[0] < s.length() && s.charAt(i[0]) == '\'') {
                    int end = s.indexOf('\'', i[0] + 1);
                    value = s.substring(i[0] + 1, end);
                    i[0] = end + 1;
                } else {
                    int vs = i[0];
                    while (i[0] < s.length() && ",)".indexOf(s.charAt(i[0])) < 0) i[0]++;
                    value = s.substring(vs, i[0]);
                }
                out.append(t(name, value));
            } else if (!name.isEmpty()) {
                out.append('<').append(name).append("/>");
            }
            if (i[0] < s.length() && s.charAt(i[0]) == ',') i[0]++;
        }
    }
}
