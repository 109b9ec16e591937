/*
 * Directed link from a subject description to an object along a property, carrying a status of
 * POSSIBLE or DEFINITE. Fields are set only in the constructor. Equality and hashing cover all
 * four fields, so the same triple with two statuses gives two distinct links in a set. Ordering
 * compares the string forms.
 */
package org.coode.suggestor.linkgraph;

import java.util.Objects;

import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class Link implements Comparable<Link> {

    private OWLDescription subject;
    private OWLObject object;
    private OWLPropertyExpression property;
    private int status;

    /**
     * Status values; DEFINITE is numerically higher, so it sorts after POSSIBLE for the same
     * triple.
     */
    public static final int POSSIBLE = 1;
    public static final int DEFINITE = 2;

    public Link(OWLDescription subject, OWLPropertyExpression property,
                OWLObject object, int status) {
        this.subject = subject;
        this.object = object;
        this.property = property;
        this.status = status;
    }

    public OWLDescription getSubject() {
        return subject;
    }

    public OWLObject getObject() {
        return object;
    }

    public OWLPropertyExpression getProperty() {
        return property;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status is part of equality: (A, p, B, POSSIBLE) and (A, p, B, DEFINITE) both stay in a
     * `HashSet`.
     */
    public boolean equals(Object link) {
        return link instanceof Link
                && ((Link)link).getProperty().equals(property)
                && ((Link)link).getSubject().equals(subject)
                && ((Link)link).getObject().equals(object)
                && ((Link)link).getStatus() == status;
    }

    public int hashCode() {
        return Objects.hash(subject, property, object, status);
    }

    /**
     * Compares subject, property and object by their `toString` text, then status. The result is
     * zero only when all three texts and the status match.
     */
    public int compareTo(Link link) {
        int result = subject.toString().compareTo(link.getSubject().toString());
        if (result != 0) { return result; }
        result = property.toString().compareTo(link.getProperty().toString());
        if (result != 0) { return result; }
        result = object.toString().compareTo(link.getObject().toString());
        if (result != 0) { return result; }
        result = Integer.compare(status, link.getStatus());
        return result;
    }

    /**
     * Status is left out, so a POSSIBLE and a DEFINITE link print alike.
     */
    public String toString() {
        return "LINK:(" + subject + ", " + property + ", " + object + ")";
    }
}
