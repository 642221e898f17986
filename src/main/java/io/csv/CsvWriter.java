package io.csv;

import java.io.Closeable;
import java.io.FileWriter;
import java.io.Flushable;
import java.io.IOException;

public final class CsvWriter implements Closeable, Flushable {
    public final FileWriter writer;

    public CsvWriter(final FileWriter writer) {
        this.writer = writer;
    }

    @Override
    public void close() throws IOException {
        flush();
        writer.close();
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }

    public void writeRow(StringBuilder builder, String[] content) throws IOException {
        if (content == null) {
            return;
        }

        for (int i = 0; i < content.length; i++) {
            if (i != 0) {
                builder.append(',');
            }

            String nextElement = content[i];
            if (nextElement == null) {
                continue;
            }

            if (!(nextElement.indexOf('\u0000') == -1 // CHECKSTYLE IGNORE AvoidEscapedUnicodeCharacters FOR 1
                    && nextElement.indexOf('"') == -1 // CHECKSTYLE IGNORE AvoidEscapedUnicodeCharacters FOR 1
                    && nextElement.indexOf(',') == -1
                    && !nextElement.contains("\n")
                    && !nextElement.contains("\r"))) {
                builder.append('"');
                for (int j = 0; j < nextElement.length(); j++) {
                    char nextChar = nextElement.charAt(j);
                    if (nextChar == '"') {
                        builder.append('"');
                    }
                    builder.append(nextChar);
                }
                builder.append('"');
            } else {
                builder.append(nextElement);
            }
        }
        builder.append("\n");
        writer.write(builder.toString());
    }
}
