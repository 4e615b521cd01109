package com.jaldaria.dgame.dGameAppAndroidCore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Reads KEY=VALUE lines of an INI text; blank lines, lines without '=' and comment lines
 * (';' or '#') are skipped, keys and values are trimmed.
 */
public class IniReader {
    protected HashMap<String, String> m_values = new HashMap<String, String>();

    public IniReader(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            int n = line.indexOf('=');
            // A position of 0 or -1 skips both a line with no '=' and one that starts with '=',
            // since it has no key. Section lines like "[mi]" are skipped too, so sections are
            // ignored.
            if (n <= 0 || line.startsWith(";") || line.startsWith("#"))
                continue;
            // The split is at the first '=', so "a=b=c" gives key "a" and value "b=c". A repeated
            // key keeps its last value.
            m_values.put(line.substring(0, n).trim(), line.substring(n + 1).trim());
        }
        reader.close();
    }

    public boolean hasKey(String key) {
        return m_values.containsKey(key);
    }

    public String getValue(String key) {
        return m_values.get(key);
    }
}
