package com.tf.cvcalc.filter.xlsx.reader;

/**
 * class for holding an ExternalRefenerceImporter object 
 */
class ImporterHolder {
	/**
	 * The only constructor is private, so instances can be made only inside this class.
	 */
	private final ExternalReferenceImporter owner;
	
	/**
	 * constructor for holding an ExternalRefenerceImporter object to child
	 * @param importer - ExternalRefenerceImporter object to be held
	 */
	private ImporterHolder(ExternalReferenceImporter importer) {
		owner = importer;
	}
}
