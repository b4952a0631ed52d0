-- Stand-in for Xstore (the host program): the host's tables, with only the columns that the queries read.
CREATE TABLE IF NOT EXISTS inv_inventory_document (organization_id BIGINT, rtl_loc_id INT, document_id VARCHAR(60), status_code VARCHAR(30));
CREATE TABLE IF NOT EXISTS inv_stock_ledger_acct (rtl_loc_id INT, item_id VARCHAR(60), inv_location_id VARCHAR(60), bucket_id VARCHAR(60), unitcount DECIMAL(11, 4));
