/*
 * One test deciding whether an object is accepted as a node.
 */
package org.coode.suggestor.linkgraph;

import org.semanticweb.owl.model.OWLObject;

public interface LinkVeto {

    boolean isValidNode(OWLObject object);
}
