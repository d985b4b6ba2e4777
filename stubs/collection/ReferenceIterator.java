// Stand-in for AndroidX's iterator over the registry's references.
package collection;

import java.util.Collection;
import java.util.Iterator;

public final class ReferenceIterator implements Iterator<Object> {
    private final Iterator<?> iterator;

    public ReferenceIterator(Collection<?> references) {
        iterator = references.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
