package com.taltalia.qvweb.userauth.bean.request;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * The content of a simple user/auth command: named values written in order as child elements.
 * A null value is left out, a collection repeats its element, a nested ReqContent nests.
 * Written through the persister's AnnotationStrategy (UserAuthRequestHelper, RetrofitUtil.XML).
 */
@Root(name = "content")
@Convert(ReqContent.Writer.class)
public class ReqContent {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ReqContent put(String name, Object value) {
        if (value != null) values.put(name, value);
        return this;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public static class Writer implements Converter<ReqContent> {
        /** Reads flat contents: each child element's text under its name. */
        @Override
        public ReqContent read(InputNode node) throws Exception {
            ReqContent content = new ReqContent();
            InputNode child;
            while ((child = node.getNext()) != null) content.put(child.getName(), child.getValue());
            return content;
        }

        @Override
        public void write(OutputNode node, ReqContent content) throws Exception {
            for (Map.Entry<String, Object> e : content.values.entrySet()) {
                Object v = e.getValue();
                for (Object item : v instanceof Collection ? (Collection<?>) v : Collections.singleton(v)) {
                    if (item == null) continue;
                    OutputNode child = node.getChild(e.getKey());
                    if (item instanceof ReqContent) write(child, (ReqContent) item);
                    else child.setValue(String.valueOf(item));
                }
            }
        }
    }
}
