/*
 * Link veto that rejects a node when the filler suggestor judges the grounding class impossible
 * for it along some grounding property. Only properties whose asserted range includes the node are
 * checked.
 */
package org.coode.suggestor.linkgraph;

import java.util.Set;

import org.apache.log4j.Logger;
import org.coode.suggestor.api.FillerSuggestor;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class GroundingClassLinkVeto implements LinkVeto {

    private Logger logger = Logger.getLogger(GroundingClassLinkVeto.class);

    private FillerSuggestor fs;

    private OWLDescription groundingClass;

    private Set<OWLPropertyExpression> groundingProperties;

    public GroundingClassLinkVeto(FillerSuggestor fs, OWLDescription groundingClass,
                                  Set<OWLPropertyExpression> allPropertiesOnBase) {
        this.fs = fs;
        this.groundingClass = groundingClass;
        this.groundingProperties = allPropertiesOnBase;
    }

    /**
     * Rejects at the first property where both checks hold, and accepts when the property set is
     * empty. A property whose check throws is logged and skipped, so an error never by itself
     * rejects a node.
     */
    public boolean isValidNode(OWLObject node) {
        for (OWLPropertyExpression p : groundingProperties) {
            try {
                if (fs.isInAssertedRange(node, p)) {
                    if (fs.isImpossibleFiller(node, p, groundingClass)) {
                        // grounding class not a valid filler - disallow as link
                        return false;
                    }
                }
            }
            catch (OWLException e) {
                logger.error(e);
            }
        }
        return true;
    }
}
